/*
 * Online registration of a shift-close report. It sends the queued item through the close-shift
 * sender, logs the response source and copies the returned Z-report into the queued
 * ReportDocument, which it returns.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.online;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.SerializationUtils;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.synchronization.documents.ReportDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.senders.CloseShiftSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;

public class CloseShiftOnlineDocumentRegistrator extends BaseOnlineDocumentRegistrator<ReportDocument> {
    private final ReportDocumentSynchronizer reportDocumentSynchronizer;
    private final CloseShiftSynchronizationQueueSender closeShiftSynchronizationQueueSender;

    public CloseShiftOnlineDocumentRegistrator(
            StateProvider stateProvider,
            SynchronizationQueueProvider synchronizationQueueProvider,
            ReportDocumentSynchronizer reportDocumentSynchronizer,
            CloseShiftSynchronizationQueueSender closeShiftSynchronizationQueueSender
    ) {
        super(stateProvider, synchronizationQueueProvider);
        this.reportDocumentSynchronizer = reportDocumentSynchronizer;
        this.closeShiftSynchronizationQueueSender = closeShiftSynchronizationQueueSender;
    }

    @Override
    protected ReportDocument process(
            String clientContext,
            SynchronizationQueue synchronizationQueue,
            long timeout
    ) {
        // The cast requires the queue head to hold a ReportDocument; any other type throws
        // ClassCastException before anything is sent. The returned object is this queued instance,
        // not the offlineDocument passed to register, though register has checked that both share
        // the same id.
        ReportDocument document = (ReportDocument) synchronizationQueue.getDocument();
        // If sending throws, nothing below runs and register leaves the item in the queue.
        FSCNodeResponse<ExtendedWorkSessionView> response = closeShiftSynchronizationQueueSender.send(clientContext, synchronizationQueue, timeout);
        Log.info(x -> x.append("Получен ответ в режиме онлайн: \r\n").append(SerializationUtils.serialize(response.getSource())));
        // Only the Z-report part of the returned work-session view goes to the synchronizer; the
        // other fields of the payload are not used here.
        reportDocumentSynchronizer.synchronize(response.getPayload().getZReport(), document);
        return document;
    }
}
