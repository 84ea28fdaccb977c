/*
 * Builds a Z-report document for the operator and time, creates a signed close-shift request using
 * that document's locale, logs the request text and queues both as CLOSE_SHIFT before returning
 * the document.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.offline;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.nfd.core.builders.ReportDocumentBuilder;
import com.mivano.neofiscal.nfd.core.factories.request.CloseShiftRequestFactory;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;

import java.time.OffsetDateTime;

public class CloseShiftOfflineDocumentRegistrator extends BaseOfflineDocumentRegistrator {

    private final CloseShiftRequestFactory requestFactory;
    private final ReportDocumentBuilder documentBuilder;

    public CloseShiftOfflineDocumentRegistrator(StateProvider stateProvider,
                                                SynchronizationQueueProvider synchronizationQueueProvider,
                                                CloseShiftRequestFactory requestFactory,
                                                ReportDocumentBuilder documentBuilder) {
        super(stateProvider, synchronizationQueueProvider);
        this.requestFactory = requestFactory;
        this.documentBuilder = documentBuilder;
    }

    /**
     * The document must be built before the request because the request takes its locale; both
     * receive the same dateTimeContext so their times agree.
     */
    public ReportDocument register(Operator operator, OffsetDateTime dateTimeContext) {
        var document = documentBuilder.build(ReportType.Z_REPORT, operator, dateTimeContext);
        var signedXml = requestFactory.create(document.getLocale(), operator, dateTimeContext);

        Log.info(x -> x.append("Создан подписанный запрос: \r\n").append(signedXml));

        // Queueing happens last, so if building or signing throws, nothing is queued and the
        // connection mode is left as it was.
        process(SynchronizationQueueType.CLOSE_SHIFT, document, signedXml);

        return document;
    }
}
