/*
 * Routes a server response payload to the synchronizer that copies it into the matching local
 * document. The synchronizer is chosen by the document's runtime class and, for reports, by its
 * report type. The three synchronizers are created once per manager and reused for every call.
 */
package com.mivano.neofiscal.nfd.core.synchronization.tasks;

import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZXReportData;
import com.mivano.neofiscal.nfd.core.synchronization.documents.MoneyPlacementDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.documents.ReportDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.documents.TradeOperationDocumentSynchronizer;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;

public class DocumentSynchronizerManager {

    private TradeOperationDocumentSynchronizer tradeOperationDocumentSynchronizer;
    private MoneyPlacementDocumentSynchronizer moneyPlacementDocumentSynchronizer;
    private ReportDocumentSynchronizer reportDocumentSynchronizer;

    public DocumentSynchronizerManager() {
        tradeOperationDocumentSynchronizer = new TradeOperationDocumentSynchronizer();
        moneyPlacementDocumentSynchronizer = new MoneyPlacementDocumentSynchronizer();
        reportDocumentSynchronizer = new ReportDocumentSynchronizer();
    }

    /**
     * The payload arrives untyped, so each branch casts it to the type that document's reply
     * carries, and a payload of another type throws ClassCastException. A document that is none of
     * the three classes is left untouched, and no error is raised.
     */
    public void synchronize(Object payload, BaseDocument document) {
        if (document instanceof TradeOperationDocument) {
            tradeOperationDocumentSynchronizer.synchronize((ExtendedBill) payload, (TradeOperationDocument) document);
        } else if (document instanceof MoneyPlacementDocument) {
            moneyPlacementDocumentSynchronizer.synchronize((ExtendedBill) payload, (MoneyPlacementDocument) document);
        } else if (document instanceof ReportDocument) {
            ReportDocument reportDocument = (ReportDocument) document;
            ReportType reportDocumentType = reportDocument.getType();
            switch (reportDocumentType) {
                case Z_REPORT:
                    // A Z report is filled from the Z-report part of the work-session view
                    // returned for a shift close, not from the view itself.
                    reportDocumentSynchronizer.synchronize(((ExtendedWorkSessionView) payload).getZReport(), reportDocument);
                    break;
                case X_REPORT:
                    reportDocumentSynchronizer.synchronize((OFDZXReportData) payload, reportDocument);
                    break;
                default:
                    // Any other report type fails with UnsupportedEnumValueException before any
                    // synchronizer runs.
                    throw new UnsupportedEnumValueException(reportDocumentType);
            }
        }
    }

}
