/*
 * Owns two background tasks and controls their lifetime. Both are built in the constructor from
 * services in the core context, and both receive the same sync root object that BaseFacade locks
 * on. The constructor does not start them, so start must be called. No method here uses
 * processSynchronized; close stops both tasks and drops them.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.core.providers.DateTimeProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.synchronization.tasks.SynchronizationQueueProcessingTask;
import com.mivano.neofiscal.nfd.core.synchronization.tasks.SynchronizedDocumentCleanupTask;

public class TaskSchedulerFacade extends BaseFacade implements AutoCloseable {
    private SynchronizedDocumentCleanupTask synchronizedDocumentCleanupTask;
    private SynchronizationQueueProcessingTask synchronizationQueueProcessingTask;

    public TaskSchedulerFacade(CoreContext coreContext) {
        super(coreContext);

        this.synchronizedDocumentCleanupTask = this.constructSynchronizedDocumentCleanupTask(coreContext);
        this.synchronizationQueueProcessingTask = this.constructSynchronizationQueueProcessingTask(coreContext);
    }

    private SynchronizedDocumentCleanupTask constructSynchronizedDocumentCleanupTask(CoreContext coreContext) {
        return new SynchronizedDocumentCleanupTask(coreContext.getSyncRoot(), coreContext.get(Repository.class), coreContext.get(CounterProvider.class), coreContext.get(SettingsProvider.class), coreContext.get(DocumentProvider.class));
    }

    private SynchronizationQueueProcessingTask constructSynchronizationQueueProcessingTask(CoreContext coreContext) {
        return new SynchronizationQueueProcessingTask(coreContext.getSyncRoot(), coreContext.get(Repository.class), coreContext.get(KKMProvider.class), coreContext.get(StateProvider.class), coreContext.get(DocumentProvider.class), coreContext.get(DateTimeProvider.class), coreContext.get(SynchronizationQueueProvider.class), coreContext.get(FSCNodeServiceClientConfiguration.class));
    }

    /**
     * The argument values are passed to the tasks as given; the two calls differ in their second
     * argument.
     */
    public void start() {
        this.synchronizedDocumentCleanupTask.start(5000L, 60000L, 100L);
        this.synchronizationQueueProcessingTask.start(5000L, 30000L, 100);
    }

    /**
     * Unlike close, stop keeps the task objects, so the fields stay set afterwards.
     */
    public void stop() {
        this.synchronizedDocumentCleanupTask.stop();
        this.synchronizationQueueProcessingTask.stop();
    }

    @Override
    public void close() {
        // Each task is stopped and its field cleared only while it is still set, so calling close
        // twice does nothing the second time. Calling start or stop after close dereferences the
        // null fields and throws NullPointerException.
        if (this.synchronizedDocumentCleanupTask != null) {
            this.synchronizedDocumentCleanupTask.stop();

            this.synchronizedDocumentCleanupTask = null;
        }

        if (this.synchronizationQueueProcessingTask != null) {
            this.synchronizationQueueProcessingTask.stop();

            this.synchronizationQueueProcessingTask = null;
        }
    }
}
