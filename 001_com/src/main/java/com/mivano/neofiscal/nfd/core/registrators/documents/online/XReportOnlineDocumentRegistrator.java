/*
 * Online registration of an X-report. It sends the queued item through the X-report sender, logs
 * the response source and passes the returned report data with the queued ReportDocument to the
 * report synchronizer, then returns that document.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.online;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.SerializationUtils;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDXReportData;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.synchronization.documents.ReportDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.senders.XReportSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;

public class XReportOnlineDocumentRegistrator extends BaseOnlineDocumentRegistrator<ReportDocument> {
    private final ReportDocumentSynchronizer reportDocumentSynchronizer;
    private final XReportSynchronizationQueueSender xReportSynchronizationQueueSender;

    public XReportOnlineDocumentRegistrator(
            StateProvider stateProvider,
            SynchronizationQueueProvider synchronizationQueueProvider,
            ReportDocumentSynchronizer reportDocumentSynchronizer,
            XReportSynchronizationQueueSender xReportSynchronizationQueueSender
    ) {
        super(stateProvider, synchronizationQueueProvider);
        this.reportDocumentSynchronizer = reportDocumentSynchronizer;
        this.xReportSynchronizationQueueSender = xReportSynchronizationQueueSender;
    }

    @Override
    protected ReportDocument process(
            String clientContext,
            SynchronizationQueue synchronizationQueue,
            long timeout
    ) {
        // The cast requires the queue head to hold a ReportDocument; any other type throws
        // ClassCastException before the send.
        ReportDocument document = (ReportDocument) synchronizationQueue.getDocument();
        // A WebServiceException from the sender reaches register, which switches the device
        // offline and leaves the item queued.
        FSCNodeResponse<OFDXReportData> response = xReportSynchronizationQueueSender.send(clientContext, synchronizationQueue, timeout);
        Log.info(x -> x.append("Получен ответ в режиме онлайн: \r\n").append(SerializationUtils.serialize(response.getSource())));
        // The same report synchronizer as the close-shift registrator is used, but here it
        // receives the whole payload rather than an extracted Z-report.
        reportDocumentSynchronizer.synchronize(response.getPayload(), document);
        return document;
    }
}
