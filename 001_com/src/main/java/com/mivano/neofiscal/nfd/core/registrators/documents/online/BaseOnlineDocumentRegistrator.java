/*
 * Runs the online registration of a document that is already in the synchronization queue. It
 * checks that the document is at the head of the queue, lets the subclass send and reconcile it,
 * then removes it from the queue and marks the device online. A queue-order mismatch or a
 * web-service failure switches the device offline and is passed on to the caller.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.online;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.registrators.documents.BaseDocumentRegistrator;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.exceptions.ShouldStopProcessOnlineDocumentException;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import javax.xml.ws.WebServiceException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseOnlineDocumentRegistrator<T extends BaseDocument> extends BaseDocumentRegistrator {
    public BaseOnlineDocumentRegistrator(
            StateProvider stateProvider,
            SynchronizationQueueProvider synchronizationQueueProvider
    ) {
        super(stateProvider, synchronizationQueueProvider);
    }

    @Nullable
    public T register(
            String clientContext,
            @NotNull T offlineDocument,
            long timeout
    ) {
        try {
            SynchronizationQueue queueItem = getFirstItemFromQueue();
            if (Is.equalNull(queueItem)) {
                throw new ValidationException("Невозможно провести операцию в онлайн режиме, очередь операций пуста");
            }
            // Only the head of the queue may be sent, so older pending items go out first. If
            // another document is ahead, this throws, and the catch below switches to offline mode
            // before rethrowing.
            if (Is.notEquals(queueItem.getDocument().getId(), offlineDocument.getId())) {
                throw new ShouldStopProcessOnlineDocumentException("NFD находится в офлайн режиме");
            }
            T onlineDocument = process(clientContext, queueItem, timeout);
            // Removal happens only after process returns, so a failure while sending leaves the
            // item at the head of the queue.
            deleteItemFromQueue(queueItem);
            goOnlineIfNecessary();
            return onlineDocument;
        } catch (ShouldStopProcessOnlineDocumentException | WebServiceException exception) {
            goOfflineIfNecessary();
            throw exception;
        }
    }

    protected abstract T process(
            String clientContext,
            SynchronizationQueue synchronizationQueue,
            long timeout
    );
}
