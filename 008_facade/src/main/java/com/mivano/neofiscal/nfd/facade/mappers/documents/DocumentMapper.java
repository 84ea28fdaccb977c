/*
 * Maps domain documents to view documents, choosing a localization context from each document's
 * locale. toView(BaseDocument) picks a typed overload by runtime subtype. Each typed overload gets
 * a context through documentLocalizationManager and passes it to the abstract two-argument mapping
 * as @Context, which carries it on to DocumentEntryMapper. set must be called before any mapping,
 * because localizationContext dereferences the manager.
 */
package com.mivano.neofiscal.nfd.facade.mappers.documents;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;
import com.mivano.neofiscal.nfd.core.localization.DocumentLocalizationManager;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.documents.BaseDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.MoneyPlacementDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.ReportDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.TradeOperationDocumentView;

import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper( uses = { EnumMapper.class, DocumentEntryMapper.class }, disableSubMappingMethodsGeneration = true )
public abstract class DocumentMapper {

    // This is one shared instance, and set changes it, so the manager given to set applies to
    // every caller using INSTANCE.
    public static final DocumentMapper INSTANCE = Mappers.getMapper( DocumentMapper.class );

    protected ILocalizationManager documentLocalizationManager;

    // Returns this so that calls can be chained, as in
    // DocumentMapper.INSTANCE.set(manager).toView(document).
    public DocumentMapper set(DocumentLocalizationManager value) {
        this.documentLocalizationManager = value;
        return this;
    }

    public BaseDocumentView toView(BaseDocument source) {
        if ( source instanceof MoneyPlacementDocument ) {
            return toView( (MoneyPlacementDocument) source );
        }
        if ( source instanceof TradeOperationDocument ) {
            return toView( (TradeOperationDocument) source );
        }
        if ( source instanceof ReportDocument ) {
            return toView( (ReportDocument) source );
        }
        // A null source or any other subtype raises UnsupportedObjectTypeException.
        throw new UnsupportedObjectTypeException( source );
    }

    public MoneyPlacementDocumentView toView(MoneyPlacementDocument source) {
        return toView( source, localizationContext( source ) );
    }

    public TradeOperationDocumentView toView(TradeOperationDocument source) {
        return toView( source, localizationContext( source ) );
    }

    public ReportDocumentView toView(ReportDocument source) {
        return toView( source, localizationContext( source ) );
    }

    protected abstract MoneyPlacementDocumentView toView(MoneyPlacementDocument source, @Context ILocalizationContext localizationContext);
    protected abstract TradeOperationDocumentView toView(TradeOperationDocument source, @Context ILocalizationContext localizationContext);
    protected abstract ReportDocumentView toView(ReportDocument source, @Context ILocalizationContext localizationContext);

    // Picks a context from the document's locale, so entries from documents in different locales
    // get different offline-mark text.
    protected ILocalizationContext localizationContext(BaseDocument document) {
        return documentLocalizationManager.getLocalizationContext( document.getLocale() );
    }
}
