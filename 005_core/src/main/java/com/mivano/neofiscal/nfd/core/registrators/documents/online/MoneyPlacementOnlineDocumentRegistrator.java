/*
 * Registers a cash placement online. The queued item goes through the register-operation sender,
 * the raw response source is logged, and the bill payload is merged into the queued money
 * placement document, which is then handed back to the base register for dequeuing. Errors from
 * the sender or the merge are not handled here; the base register reacts to the blocked, stop and
 * web-service exceptions and leaves the item at the head of the queue.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.online;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.SerializationUtils;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.synchronization.documents.MoneyPlacementDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.senders.RegisterOperationSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;

public class MoneyPlacementOnlineDocumentRegistrator extends BaseOnlineDocumentRegistrator<MoneyPlacementDocument> {

    /**
     * Assigned only by the constructor.
     */
    private MoneyPlacementDocumentSynchronizer moneyPlacementDocumentSynchronizer;
    private RegisterOperationSynchronizationQueueSender registerOperationSynchronizationQueueSender;

    public MoneyPlacementOnlineDocumentRegistrator(StateProvider stateProvider,
                                                   SynchronizationQueueProvider synchronizationQueueProvider,
                                                   MoneyPlacementDocumentSynchronizer moneyPlacementDocumentSynchronizer,
                                                   RegisterOperationSynchronizationQueueSender registerOperationSynchronizationQueueSender) {
        super(stateProvider, synchronizationQueueProvider);
        this.moneyPlacementDocumentSynchronizer = moneyPlacementDocumentSynchronizer;
        this.registerOperationSynchronizationQueueSender = registerOperationSynchronizationQueueSender;
    }

    @Override
    protected MoneyPlacementDocument process(String clientContext,
                                             SynchronizationQueue synchronizationQueue,
                                             long timeout) {
        // The cast assumes the queue head holds a MoneyPlacementDocument; another type throws
        // ClassCastException, which the base register does not catch, so the mode stays unchanged.
        MoneyPlacementDocument document = (MoneyPlacementDocument) synchronizationQueue.getDocument();
        // The same sender serves trade operations; here the whole ExtendedBill payload is merged
        // below.
        FSCNodeResponse<ExtendedBill> response = registerOperationSynchronizationQueueSender.send(clientContext, synchronizationQueue, timeout, false);

        // The response source is logged before the merge, so the reply is recorded even if
        // synchronize throws.
        Log.info(x -> x
                .append("Получен ответ в режиме онлайн: \r\n")
                .append(SerializationUtils.serialize(response.getSource())));

        // The document is changed in place and returned as the same instance the queue item holds.
        moneyPlacementDocumentSynchronizer.synchronize(response.getPayload(), document);
        return document;
    }

}
