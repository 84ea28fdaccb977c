/*
 * Routes a queued item to the sender for its type: register operation, close shift or X report.
 * All three senders are built once over the same service client. Each call passes the client
 * context, item and timeout through unchanged and returns that sender's response.
 */
package com.mivano.neofiscal.nfd.core.synchronization.tasks;

import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.synchronization.senders.CloseShiftSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.core.synchronization.senders.RegisterOperationSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.core.synchronization.senders.XReportSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;

public class SynchronizationQueueSenderManager {

    private XReportSynchronizationQueueSender xReportSender;
    private CloseShiftSynchronizationQueueSender closeShiftSender;
    private RegisterOperationSynchronizationQueueSender registerOperationSender;

    public SynchronizationQueueSenderManager(FSCNodeServiceClient serviceClient) {
        this.xReportSender = new XReportSynchronizationQueueSender(serviceClient);
        this.closeShiftSender = new CloseShiftSynchronizationQueueSender(serviceClient);
        this.registerOperationSender = new RegisterOperationSynchronizationQueueSender(serviceClient);
    }

    /**
     * Any type not listed throws UnsupportedEnumValueException. A null type throws
     * NullPointerException from the switch itself, before any sender is called.
     */
    public FSCNodeResponse send(String clientContext, SynchronizationQueue synchronizationQueue, long timeout) {
        SynchronizationQueueType type = synchronizationQueue.getType();
        switch (type) {
            case REGISTER_OPERATION:
                return registerOperationSender.send(clientContext, synchronizationQueue, timeout);
            case CLOSE_SHIFT:
                return closeShiftSender.send(clientContext, synchronizationQueue, timeout);
            case X_REPORT:
                return xReportSender.send(clientContext, synchronizationQueue, timeout);
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }
}
