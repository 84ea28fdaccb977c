/*
 * Runs a background loop that drains the offline synchronization queue to the FSC node one item at
 * a time. A single-thread scheduler fires schedulerCallback periodically. Each run repeatedly
 * reads the next item under syncRoot, sends it without holding the lock, then under the lock
 * writes the server's result into the document, deletes the item and, once the queue is empty,
 * switches the connection back to online. start begins the schedule, and stop or close ends it.
 */
package com.mivano.neofiscal.nfd.core.synchronization.tasks;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.core.providers.DateTimeProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.ConnectionMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ServerStatus;
import com.mivano.neofiscal.nfd.domain.exceptions.ShouldGoBlockedException;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SynchronizationQueueProcessingTask implements AutoCloseable {

    private final Object syncRoot;
    private final Repository repository;
    private final KKMProvider kkmProvider;
    private final StateProvider stateProvider;
    private final DocumentProvider documentProvider;
    private final DateTimeProvider dateTimeProvider;
    private final SynchronizationQueueProvider synchronizationQueueProvider;
    private final DocumentSynchronizerManager documentSynchronizerManager;
    private final FSCNodeServiceClientConfiguration fscNodeServiceClientConfiguration;
    private final SynchronizationQueueSenderManager synchronizationQueueSenderManager;

    /**
     * This field is non-null only between start and stop, and start uses it to refuse a second
     * start.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture scheduledFuture;
    /**
     * Pause in milliseconds between consecutive items within one run, passed to Thread.sleep.
     */
    private long delayBetweenProcessing;

    public SynchronizationQueueProcessingTask(Object syncRoot,
                                              Repository repository,
                                              KKMProvider kkmProvider,
                                              StateProvider stateProvider,
                                              DocumentProvider documentProvider,
                                              DateTimeProvider dateTimeProvider,
                                              SynchronizationQueueProvider synchronizationQueueProvider,
                                              FSCNodeServiceClientConfiguration fscNodeServiceClientConfiguration) {
        this.syncRoot = syncRoot;
        this.repository = repository;
        this.kkmProvider = kkmProvider;
        this.stateProvider = stateProvider;
        this.documentProvider = documentProvider;
        this.dateTimeProvider = dateTimeProvider;
        this.synchronizationQueueProvider = synchronizationQueueProvider;
        this.fscNodeServiceClientConfiguration = fscNodeServiceClientConfiguration;

        this.documentSynchronizerManager = new DocumentSynchronizerManager();
        // One FSC client is built from the configuration and shared by every sender that the
        // manager creates.
        this.synchronizationQueueSenderManager =
                new SynchronizationQueueSenderManager(new FSCNodeServiceClient(fscNodeServiceClientConfiguration));
    }

    /**
     * delay and period are milliseconds. With a fixed rate on a one-thread executor, a run that
     * outlasts period delays the next run instead of overlapping it.
     */
    public void start(long delay, long period, int delayBetweenProcessing) {
        if (Is.notNull(scheduler)) {
            throw new ValidationException("Синхронизация операций уже запущена");
        }
        this.delayBetweenProcessing = delayBetweenProcessing;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduledFuture = scheduler.scheduleAtFixedRate(this::schedulerCallback, delay, period, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (scheduler != null) {
            // cancel(true) interrupts a run in progress, for example one sleeping between items,
            // and schedulerCallback logs the resulting exception. Nulling the scheduler lets start
            // be called again.
            scheduledFuture.cancel(true);
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * Catching Throwable keeps the periodic schedule alive, because an exception escaping a
     * fixed-rate task suppresses all later runs. An error therefore ends only the current run, and
     * the next tick tries again with whatever item the queue yields then.
     */
    private synchronized void schedulerCallback() {
        try {
            // A fresh id per run tags every log line of that run. The finally block removes it so
            // the pooled thread does not carry it into the next run.
            Log.putThreadContext("REQUEST_CONTEXT", UUID.randomUUID().toString());
            while (processQueue() == QueueState.NOT_EMPTY) {
                Thread.sleep(delayBetweenProcessing);
            }
        } catch (Throwable exception) {
            Log.error("При попытке осуществить синхронизацию операций возникла ошибка." +
                    " Синхронизация будет прервана", exception);
        } finally {
            Log.removeThreadContext("REQUEST_CONTEXT");
        }
    }

    /**
     * The send happens between the two locked blocks, so syncRoot is not held during the network
     * call. Returns EMPTY when nothing was read and NOT_EMPTY after a handled item, even the last
     * one, so the loop makes one more read, which then returns EMPTY.
     */
    private QueueState processQueue() {
        ProcessingContext processingContext;

        synchronized (syncRoot) {
            processingContext = repository.executeAsSingle(this::constructProcessingContext);
            if (processingContext.nothingToProcess()) {
                return QueueState.EMPTY;
            }
        }

        send(processingContext);

        synchronized (syncRoot) {
            repository.executeAsSingle(() -> process(processingContext));
        }

        return QueueState.NOT_EMPTY;
    }

    /**
     * Returns the shared empty context while online, or a context whose queue item is null when
     * peek finds nothing. Either way nothingToProcess is true.
     */
    private ProcessingContext constructProcessingContext() {
        // The queue is only drained while the connection is in offline mode
        if (stateProvider.get().getConnectionMode() == ConnectionMode.ONLINE) {
            return ProcessingContext.empty;
        }
        return new ProcessingContext(kkmProvider.get().getClientAreaContext(),
                synchronizationQueueProvider.peek(),
                fscNodeServiceClientConfiguration.getRequestTimeout());
    }

    private void send(ProcessingContext processingContext) {
        try {
            processingContext.setResponse(synchronizationQueueSenderManager
                    .send(processingContext.getClientContext(),
                            processingContext.getQueueItem(),
                            processingContext.getSendTimeout()));
        } catch (ShouldGoBlockedException exception) {
            synchronized (syncRoot) {
                repository.executeAsSingle(this::goBlockedIfNecessary);
            }
            throw exception;
        }
    }

    /**
     * The document is updated and saved before its queue item is deleted, and all of it happens
     * inside the single repository call made by processQueue.
     */
    private void process(ProcessingContext processingContext) {
        SynchronizationQueue queueItem = processingContext.getQueueItem();
        BaseDocument document = queueItem.getDocument();

        documentSynchronizerManager.synchronize(processingContext.getResponse().getPayload(), document);

        documentProvider.save(document);
        synchronizationQueueProvider.delete(queueItem);

        Log.debug("Документ успешно отправлен из автономной очереди. Тип: %s; смена №%s; дата и время: %s",
                document.getClass().getSimpleName(), document.getShiftNumber(), document.getDateTime());

        // Online mode is restored only after the last item is gone and only if the state is still
        // OFFLINE, and the change time is stamped. Once online, constructProcessingContext stops
        // reading items.
        boolean isQueueEmpty = synchronizationQueueProvider.peek() == null;
        if (isQueueEmpty) {
            State state = stateProvider.get();
            if (state.getConnectionMode() == ConnectionMode.OFFLINE) {
                Log.debug("Операций в очереди больше не обнаружено, режим соединения будет изменен на онлайн");
                state.setConnectionMode(ConnectionMode.ONLINE);
                state.setConnectionModeChangedDateTime(dateTimeProvider.now());
            }
        }
    }

    private void goBlockedIfNecessary() {
        changeServerStatusIfNecessary(ServerStatus.BLOCKED);
    }

    /**
     * Writes and logs only when the status differs, so repeated blocked replies while already
     * BLOCKED change nothing.
     */
    private void changeServerStatusIfNecessary(ServerStatus status) {
        State state = stateProvider.get();
        ServerStatus currentServerStatus = state.getServerStatus();
        if (currentServerStatus != status) {
            Log.debug("Обнаружено изменение статуса ККМ на сервере %s -> %s", currentServerStatus, status);
            state.setServerStatus(status);
        }
    }

    @Override
    public void close() {
        stop();
    }

    private enum QueueState {
        EMPTY,
        NOT_EMPTY
    }

    /**
     * Carries one item's inputs from the read phase through send to the write phase. send sets
     * response, and process reads it.
     */
    private static class ProcessingContext {
        /**
         * Shared instance with no queue item, returned whenever the connection is online.
         */
        public static final ProcessingContext empty = new ProcessingContext(null, null, 0);

        private final long sendTimeout;
        private final String clientContext;
        private final SynchronizationQueue queueItem;
        private FSCNodeResponse response;

        public ProcessingContext(String clientContext, SynchronizationQueue queueItem, long sendTimeout) {
            this.sendTimeout = sendTimeout;
            this.clientContext = clientContext;
            this.queueItem = queueItem;
        }

        private boolean nothingToProcess() {
            return queueItem == null;
        }

        public long getSendTimeout() {
            return sendTimeout;
        }

        public String getClientContext() {
            return clientContext;
        }

        public SynchronizationQueue getQueueItem() {
            return queueItem;
        }

        public FSCNodeResponse getResponse() {
            return response;
        }

        public void setResponse(FSCNodeResponse response) {
            this.response = response;
        }
    }

}
