/*
 * Registers documents while offline: process marks the connection as offline when it is not
 * already, then queues the document with its signed XML under the given queue type.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.offline;

import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.registrators.documents.BaseDocumentRegistrator;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;

public abstract class BaseOfflineDocumentRegistrator extends BaseDocumentRegistrator {

    public BaseOfflineDocumentRegistrator(StateProvider stateProvider,
                                          SynchronizationQueueProvider synchronizationQueueProvider) {
        super(stateProvider, synchronizationQueueProvider);
    }

    /**
     * The mode switch comes first, so if saving the queue entry fails the state has already been
     * switched to offline.
     */
    protected void process(SynchronizationQueueType synchronizationQueueType, BaseDocument document, String signedXml) {
        goOfflineIfNecessary();
        addItemToQueue(synchronizationQueueType, document, signedXml);
    }
}
