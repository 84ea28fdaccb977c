/*
 * Turns a document's domain entries into view entries and fills in placeholders in string entries
 * from the document that owns them. toViews goes through the entries in order and picks a
 * conversion by each entry's runtime type. Graphic and barcode entries, and string entries without
 * placeholders, go to the abstract per-type toView overloads. String entries with placeholders go
 * to toViewWithPlaceholder. That method picks the substitutions by the owning document's subtype
 * and gets the values from the inner PlaceholderValueHelper. The localization context passes
 * through as a MapStruct @Context, and it is used only to localize the offline mark.
 */
package com.mivano.neofiscal.nfd.facade.mappers.documents;

import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BarcodeDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BaseDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.GraphicDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.StringDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentPlaceholder;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.BarcodeDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.BaseDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.GraphicDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.StringDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.enums.BarcodeTypeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * disableSubMappingMethodsGeneration stops MapStruct from creating automatic mappings for nested
 * types, so each nested type must be handled by a declared method or by the listed EnumMapper.
 */
@Mapper( uses = { EnumMapper.class }, disableSubMappingMethodsGeneration = true )
public abstract class DocumentEntryMapper {

    // Mappers.getMapper loads the implementation of this abstract class by the MapStruct naming
    // convention, so this shared instance is the usual entry point.
    public static final DocumentEntryMapper INSTANCE = Mappers.getMapper( DocumentEntryMapper.class );

    // Output order follows input order. A string entry yields a list rather than one view, so it
    // is appended with addAll. A null source list fails at source.size().
    public List<BaseDocumentEntryView> toViews(List<BaseDocumentEntry> source, @Context  ILocalizationContext localizationContext) {
        ArrayList<BaseDocumentEntryView> result = new ArrayList<>( source.size() );

        for (BaseDocumentEntry entry: source) {
            if ( entry instanceof StringDocumentEntry ) {
                List<BaseDocumentEntryView> entries = toViewWithPlaceholder( (StringDocumentEntry) entry, localizationContext );
                // Is.notEmpty keeps a null or empty result from being appended.
                if ( Is.notEmpty( entries ) ) {
                    result.addAll( entries );
                }
            } else if ( entry instanceof GraphicDocumentEntry ) {
                result.add( toView( (GraphicDocumentEntry) entry ) );
            } else if ( entry instanceof BarcodeDocumentEntry ) {
                result.add( toView( (BarcodeDocumentEntry) entry ) );
            } else {
                throw new UnsupportedObjectTypeException( entry );
            }
        }

        return result;
    }

    // Returns null for a null entry. Otherwise it returns a one-element list, and for a
    // placeholder entry the substitutions depend on which document subtype owns the entry.
    protected List<BaseDocumentEntryView> toViewWithPlaceholder(StringDocumentEntry source, ILocalizationContext localizationContext) {
        if ( source == null ) {
            return null;
        }

        // Without placeholders, the entry goes through the full per-type mapping instead of being
        // rebuilt from text and font only.
        if ( ! source.isHasPlaceholder() ) {
            return Collections.singletonList( toView( source ) );
        }

        BaseDocument document = source.getDocument();

        // The helper is created per call and holds only the context, so nothing is shared between
        // entries.
        PlaceholderValueHelper placeholderHelper = new PlaceholderValueHelper( localizationContext );

        if ( document instanceof TradeOperationDocument ) {
            TradeOperationDocument concreteDocument = (TradeOperationDocument) document;
            String data = source.getData();

            // If the QR code placeholder appears anywhere in the text, the whole entry becomes a
            // QR barcode view built from the document's OFD QR code, and the rest of the text is
            // dropped.
            if ( data.contains( DocumentPlaceholder.QR_CODE.getCode() ) ) {
                return Collections.singletonList( new BarcodeDocumentEntryView( concreteDocument.getOfdQrCode(), BarcodeTypeView.QRCODE ) );
            }

            // Each replaceIn result feeds the next call, so both substitutions land in the same
            // string.
            data = DocumentPlaceholder.DN.replaceIn( data, placeholderHelper.DN( concreteDocument ) );
            data = DocumentPlaceholder.OFD_DN.replaceIn( data, placeholderHelper.OFD_DN( concreteDocument ) );

            // The rebuilt view carries only the substituted text and the font type.
            return toView( data, source.getFontType() );
        }

        if ( document instanceof MoneyPlacementDocument ) {
            MoneyPlacementDocument concreteDocument = (MoneyPlacementDocument) document;
            String data = source.getData();

            // Money placement documents get the document number and the sync mark, but no OFD
            // number.
            data = DocumentPlaceholder.DN.replaceIn( data, placeholderHelper.DN( concreteDocument ) );
            data = DocumentPlaceholder.IS_SYNC.replaceIn( data, placeholderHelper.IS_SYNC( concreteDocument ) );

            return toView( data, source.getFontType() );
        }

        if ( document instanceof ReportDocument ) {
            ReportDocument concreteDocument = (ReportDocument) document;
            String data = source.getData();

            // Report documents get only the sync mark, because no number is substituted here.
            data = DocumentPlaceholder.IS_SYNC.replaceIn( data, placeholderHelper.IS_SYNC( concreteDocument ) );

            return toView( data, source.getFontType() );
        }

        // A document of any other subtype, or a null document, is rejected here.
        throw new UnsupportedObjectTypeException( document );
    }

    protected List<BaseDocumentEntryView> toView(String data, FontType fontType) {
        // The font is converted through the static EnumMapper instance, not through an injected
        // mapper.
        return Collections.singletonList( new StringDocumentEntryView( data, EnumMapper.INSTANCE.toView( fontType ) ) );
    }

    protected abstract StringDocumentEntryView toView(StringDocumentEntry source);
    protected abstract GraphicDocumentEntryView toView(GraphicDocumentEntry source);
    protected abstract BarcodeDocumentEntryView toView(BarcodeDocumentEntry source);

    // Computes the replacement text for each placeholder from the document's fields and the
    // localization context.
    private class PlaceholderValueHelper {

        private ILocalizationContext localizationContext;

        public PlaceholderValueHelper(ILocalizationContext localizationContext) {
            this.localizationContext = localizationContext;
        }

        /**
         * A synchronized document shows its OFD number. Otherwise it falls back to the local
         * number plus the enclosed mark; for example, number 42 gives "42(" + localized mark +
         * ")".
         */
        public String OFD_DN(TradeOperationDocument concreteDocument) {
            if ( concreteDocument.isSynchronizedWithOfd() ) {
                return concreteDocument.getOfdNumber();
            } else {
                return DN( concreteDocument ) + OFFLINE_MARK_ENCLOSED();
            }
        }

        public String DN(TradeOperationDocument concreteDocument) {
            return String.valueOf( concreteDocument.getNumber() );
        }

        public String DN(MoneyPlacementDocument concreteDocument) {
            return String.valueOf( concreteDocument.getNumber() );
        }

        /**
         * Returns an empty string for a synchronized document, so the placeholder disappears from
         * the text instead of leaving a mark.
         */
        public String IS_SYNC(BaseDocument concreteDocument) {
            return concreteDocument.isSynchronizedWithOfd()
                    ? EMPTY_STRING()
                    : OFFLINE_MARK_ENCLOSED();
        }

        private String OFFLINE_MARK_ENCLOSED() {
            return '(' + OFFLINE_MARK() + ')';
        }

        private String OFFLINE_MARK() {
            return localize( "автономный" );
        }

        private String EMPTY_STRING() {
            return "";
        }

        /**
         * With no context, the text is returned unchanged rather than failing.
         */
        private String localize(String source) {
            return localizationContext != null ? localizationContext.localize( source ) : source;
        }
    }
}
