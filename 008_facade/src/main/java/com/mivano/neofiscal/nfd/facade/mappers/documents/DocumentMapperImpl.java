/*
 * Maps each document subtype to its view: it creates the matching view, converts the entries
 * through DocumentEntryMapper with the caller's localization context, and converts the type
 * through EnumMapper. A null source gives a null view.
 */
package com.mivano.neofiscal.nfd.facade.mappers.documents;

import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.documents.MoneyPlacementDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.ReportDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.TradeOperationDocumentView;

import org.mapstruct.factory.Mappers;

/**
 * Mappers.getMapper finds this class through the Impl suffix on the mapper's name, so
 * DocumentMapper.INSTANCE is an instance of it.
 */
public class DocumentMapperImpl extends DocumentMapper {

    /**
     * Each DocumentMapperImpl gets its own helper mapper instances rather than using the static
     * INSTANCE fields.
     */
    private final EnumMapper enumMapper = Mappers.getMapper( EnumMapper.class );
    private final DocumentEntryMapper documentEntryMapper = Mappers.getMapper( DocumentEntryMapper.class );

    @Override
    protected MoneyPlacementDocumentView toView(MoneyPlacementDocument source, ILocalizationContext localizationContext) {
        if ( source == null ) {
            return null;
        }

        MoneyPlacementDocumentView moneyPlacementDocumentView = new MoneyPlacementDocumentView();

        // The context is passed along so that placeholder values such as the offline mark come out
        // in the document's locale.
        moneyPlacementDocumentView.setEntries( documentEntryMapper.toViews( source.getEntries(), localizationContext ) );
        moneyPlacementDocumentView.setType( enumMapper.toView( source.getType() ) );

        return moneyPlacementDocumentView;
    }

    @Override
    protected TradeOperationDocumentView toView(TradeOperationDocument source, ILocalizationContext localizationContext) {
        if ( source == null ) {
            return null;
        }

        TradeOperationDocumentView tradeOperationDocumentView = new TradeOperationDocumentView();

        // Trade operation entries may expand the QR placeholder into a barcode view, so this list
        // can hold barcode views where the domain held strings.
        tradeOperationDocumentView.setEntries( documentEntryMapper.toViews( source.getEntries(), localizationContext ) );
        tradeOperationDocumentView.setType( enumMapper.toView( source.getType() ) );

        return tradeOperationDocumentView;
    }

    @Override
    protected ReportDocumentView toView(ReportDocument source, ILocalizationContext localizationContext) {
        if ( source == null ) {
            return null;
        }

        ReportDocumentView reportDocumentView = new ReportDocumentView();

        // Report entries only ever get the sync mark substituted.
        reportDocumentView.setEntries( documentEntryMapper.toViews( source.getEntries(), localizationContext ) );
        reportDocumentView.setType( enumMapper.toView( source.getType() ) );

        return reportDocumentView;
    }
}
