/*
 * Online registration of a trade operation document. It sends the queued item through the
 * register-operation sender, logs the response source and passes the returned bill with the queued
 * document to the trade-operation synchronizer, then returns that document.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.online;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.SerializationUtils;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.synchronization.documents.TradeOperationDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.senders.RegisterOperationSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;

public class TradeOperationOnlineDocumentRegistrator extends BaseOnlineDocumentRegistrator<TradeOperationDocument> {
    private TradeOperationDocumentSynchronizer tradeOperationDocumentSynchronizer;
    private RegisterOperationSynchronizationQueueSender registerOperationSynchronizationQueueSender;

    public TradeOperationOnlineDocumentRegistrator(
            StateProvider stateProvider,
            SynchronizationQueueProvider synchronizationQueueProvider,
            TradeOperationDocumentSynchronizer tradeOperationDocumentSynchronizer,
            RegisterOperationSynchronizationQueueSender registerOperationSynchronizationQueueSender
    ) {
        super(stateProvider, synchronizationQueueProvider);
        this.tradeOperationDocumentSynchronizer = tradeOperationDocumentSynchronizer;
        this.registerOperationSynchronizationQueueSender = registerOperationSynchronizationQueueSender;
    }

    @Override
    protected TradeOperationDocument process(
            String clientContext,
            SynchronizationQueue synchronizationQueue,
            long timeout
    ) {
        // The cast requires the queue head to hold a TradeOperationDocument; a different type
        // throws ClassCastException before anything is sent.
        TradeOperationDocument document = (TradeOperationDocument) synchronizationQueue.getDocument();
        // This is the same sender type the money placement registrator uses, returning an
        // ExtendedBill. Any exception here skips synchronization, and register keeps the item in
        // the queue.
        FSCNodeResponse<ExtendedBill> response =
                registerOperationSynchronizationQueueSender.send(clientContext, synchronizationQueue, timeout);
        // Serializes and logs the response source, kept apart from the payload used in the next
        // step.
        Log.info(x -> x.append("Получен ответ в режиме онлайн: \r\n").append(SerializationUtils.serialize(response.getSource())));
        // Unlike the close-shift case, the whole payload is passed on. The queued document
        // instance, not register's argument, is what the caller receives back.
        tradeOperationDocumentSynchronizer.synchronize(response.getPayload(), document);
        return document;
    }
}
