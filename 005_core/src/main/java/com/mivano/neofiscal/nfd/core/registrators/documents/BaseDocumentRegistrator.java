/*
 * Base for document registrators: it changes the stored state's connection mode or server status
 * only when the value differs, and adds, reads or removes entries in the synchronization queue of
 * signed documents. Subclasses combine these, for instance switching to offline and then queueing
 * a document.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents;

import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.ConnectionMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ServerStatus;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;

public abstract class BaseDocumentRegistrator {

    private StateProvider stateProvider;
    private SynchronizationQueueProvider synchronizationQueueProvider;

    public BaseDocumentRegistrator(StateProvider stateProvider,
                                   SynchronizationQueueProvider synchronizationQueueProvider) {
        this.stateProvider = stateProvider;
        this.synchronizationQueueProvider = synchronizationQueueProvider;
    }

    protected void goOnlineIfNecessary() {
        changeConnectionModeIfNecessary(ConnectionMode.ONLINE);
    }

    protected void goOfflineIfNecessary() {
        changeConnectionModeIfNecessary(ConnectionMode.OFFLINE);
    }

    protected void goBlockedIfNecessary() {
        changeServerStatusIfNecessary(ServerStatus.BLOCKED);
    }

    /**
     * Only a real change stamps the change time, and it uses the state's last date time rather
     * than the clock; repeated calls with the same mode keep the first change time.
     */
    private void changeConnectionModeIfNecessary(ConnectionMode connectionMode) {
        State state = stateProvider.get();
        if (state.getConnectionMode() != connectionMode) {
            state.setConnectionMode(connectionMode);
            state.setConnectionModeChangedDateTime(state.getLastDateTime());
        }
    }

    /**
     * Unlike the connection mode, a server status change records no time.
     */
    private void changeServerStatusIfNecessary(ServerStatus serverStatus) {
        State state = stateProvider.get();
        if (state.getServerStatus() != serverStatus) {
            state.setServerStatus(serverStatus);
        }
    }

    /**
     * Reads the head of the queue without removing it; removal is a separate deleteItemFromQueue
     * call.
     */
    protected SynchronizationQueue getFirstItemFromQueue() {
        return synchronizationQueueProvider.peek();
    }

    /**
     * Each call saves a new queue entry with no duplicate check, so queueing the same document
     * twice gives two entries.
     */
    protected void addItemToQueue(
        SynchronizationQueueType type, BaseDocument document, String signedXml) {
        var queueItem = new SynchronizationQueue();
        queueItem.setType(type);
        queueItem.setDocument(document);
        queueItem.setSignedXml(signedXml);
        synchronizationQueueProvider.save(queueItem);
    }

    protected void deleteItemFromQueue(SynchronizationQueue queueItem) {
        synchronizationQueueProvider.delete(queueItem);
    }
}
