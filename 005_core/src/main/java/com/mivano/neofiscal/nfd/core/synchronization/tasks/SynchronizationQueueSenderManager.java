/*
 * Picks the sender that matches a queue item's type and forwards the item to it, always marking
 * the item as registered offline. The three senders share the one service client passed to the
 * constructor.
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

    private final XReportSynchronizationQueueSender xReportSender;
    private final CloseShiftSynchronizationQueueSender closeShiftSender;
    private final RegisterOperationSynchronizationQueueSender registerOperationSender;

    public SynchronizationQueueSenderManager(FSCNodeServiceClient serviceClient) {
        xReportSender = new XReportSynchronizationQueueSender(serviceClient);
        closeShiftSender = new CloseShiftSynchronizationQueueSender(serviceClient);
        registerOperationSender = new RegisterOperationSynchronizationQueueSender(serviceClient);
    }

    /**
     * Each sender's own type check repeats this routing, so a case wired to the wrong sender would
     * throw ValidationException. The raw FSCNodeResponse return type lets one method serve all
     * three payload types.
     */
    public FSCNodeResponse send(String clientContext,
                                SynchronizationQueue synchronizationQueue,
                                long timeout) {
        SynchronizationQueueType type = synchronizationQueue.getType();
        switch (type) {
            case REGISTER_OPERATION:
                // The last argument is true for every type, so each request carries the
                // REGISTRATION_MODE_CONTEXT header as true.
                return registerOperationSender.send(clientContext, synchronizationQueue, timeout, true);
            case CLOSE_SHIFT:
                return closeShiftSender.send(clientContext, synchronizationQueue, timeout, true);
            case X_REPORT:
                return xReportSender.send(clientContext, synchronizationQueue, timeout, true);
            default:
                // Any type without a case here fails with UnsupportedEnumValueException before any
                // request is made.
                throw new UnsupportedEnumValueException(type);
        }
    }

}
