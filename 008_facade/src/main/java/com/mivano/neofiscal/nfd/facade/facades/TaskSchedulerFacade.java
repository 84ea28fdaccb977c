/*
 * Runs three background synchronization jobs for the core context: cleanup of synchronized
 * documents, processing of the synchronization queue, and synchronization of settings. The
 * constructor builds all three tasks from services looked up in the CoreContext, and each task
 * also gets the context's sync root. Nothing runs until start is called. stop halts the three
 * tasks in the same order. close stops them and drops the references, so later calls to close do
 * nothing.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.factories.request.SynchronizeSettingsRequestFactory;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.core.providers.DateTimeProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.OperatorProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.SettingsOnlineSynchronizationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.synchronization.tasks.SynchronizationQueueProcessingTask;
import com.mivano.neofiscal.nfd.core.synchronization.tasks.SynchronizationSettingsTask;
import com.mivano.neofiscal.nfd.core.synchronization.tasks.SynchronizedDocumentCleanupTask;

public class TaskSchedulerFacade extends BaseFacade implements AutoCloseable {
    /**
     * Set in the constructor and cleared to null by close; start and stop use it directly, without
     * checking for null.
     */
    private SynchronizedDocumentCleanupTask synchronizedDocumentCleanupTask;
    private SynchronizationQueueProcessingTask synchronizationQueueProcessingTask;
    private SynchronizationSettingsTask synchronizationSettingsTask;

    public TaskSchedulerFacade(CoreContext coreContext) {
        super(coreContext);

        // The tasks are built in a fixed order, and each builder only constructs its task, so
        // creating the facade starts no background work.
        synchronizedDocumentCleanupTask = constructSynchronizedDocumentCleanupTask(coreContext);
        synchronizationQueueProcessingTask = constructSynchronizationQueueProcessingTask(coreContext);
        synchronizationSettingsTask = constructSynchronizationSettingsTask(coreContext);
    }

    private SynchronizedDocumentCleanupTask constructSynchronizedDocumentCleanupTask(CoreContext coreContext) {
        // Each dependency is looked up by its class in the context; the cleanup task gets the
        // repository plus the counter, settings and document providers.
        return new SynchronizedDocumentCleanupTask(coreContext.getSyncRoot(),
                coreContext.get(Repository.class),
                coreContext.get(CounterProvider.class),
                coreContext.get(SettingsProvider.class),
                coreContext.get(DocumentProvider.class));
    }

    private SynchronizationQueueProcessingTask constructSynchronizationQueueProcessingTask(CoreContext coreContext) {
        // Besides the repository and data providers, the queue task gets the date-time provider
        // and the FSC node client configuration.
        return new SynchronizationQueueProcessingTask(coreContext.getSyncRoot(),
                coreContext.get(Repository.class),
                coreContext.get(KKMProvider.class),
                coreContext.get(StateProvider.class),
                coreContext.get(DocumentProvider.class),
                coreContext.get(DateTimeProvider.class),
                coreContext.get(SynchronizationQueueProvider.class),
                coreContext.get(FSCNodeServiceClientConfiguration.class));
    }

    private SynchronizationSettingsTask constructSynchronizationSettingsTask(CoreContext coreContext) {
        // The settings task shares the repository, the KKM and state providers and the node
        // configuration with the queue task. It adds an operator provider, an online settings
        // synchronization timeout provider and a request factory.
        return new SynchronizationSettingsTask(coreContext.getSyncRoot(),
                coreContext.get(Repository.class),
                coreContext.get(KKMProvider.class),
                coreContext.get(OperatorProvider.class),
                coreContext.get(StateProvider.class),
                coreContext.get(SettingsOnlineSynchronizationTimeoutProvider.class),
                coreContext.get(FSCNodeServiceClientConfiguration.class),
                coreContext.get(SynchronizeSettingsRequestFactory.class));
    }

    public void start() {
        // Both three-value tasks get 5 s as their first value; the second value is 1 m for cleanup
        // against 30 s for the queue task, so the queue task repeats twice as often.
        synchronizedDocumentCleanupTask.start(5000L, 60000L, 100L); //5s. 1m, 100
        synchronizationQueueProcessingTask.start(5000L, 30000L, 100); //5s, 30s, 100
        synchronizationSettingsTask.start(5L);
    }

    public void stop() {
        // Stops the tasks in the order start launched them; unlike close, it keeps the task
        // references.
        synchronizedDocumentCleanupTask.stop();
        synchronizationQueueProcessingTask.stop();
        synchronizationSettingsTask.stop();
    }

    @Override
    public void close() {
        // Each field is checked and nulled on its own, so a second close skips all three tasks
        // instead of stopping them again.
        if (synchronizedDocumentCleanupTask != null) {
            synchronizedDocumentCleanupTask.stop();
            synchronizedDocumentCleanupTask = null;
        }
        if (synchronizationQueueProcessingTask != null) {
            synchronizationQueueProcessingTask.stop();
            synchronizationQueueProcessingTask = null;
        }
        if (synchronizationSettingsTask != null) {
            synchronizationSettingsTask.stop();
            synchronizationSettingsTask = null;
        }
    }
}
