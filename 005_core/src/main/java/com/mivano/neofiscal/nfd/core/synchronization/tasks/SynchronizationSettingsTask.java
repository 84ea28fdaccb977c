/*
 * Periodically sends the device's settings to the fiscal node server and records the server's
 * answer as the local state's server status. start schedules schedulerCallback on a single-thread
 * scheduler at a fixed rate in seconds. Each run works in three phases. First, inside a repository
 * unit guarded by syncRoot, it builds a ProcessingContext from the KKM, the operator and the
 * state. Second, it sends the signed request with the lock released. Third, in another guarded
 * unit, it sets the status to BLOCKED or UNBLOCKED. stop or close cancels the schedule, and after
 * that start may be called again.
 */
package com.mivano.neofiscal.nfd.core.synchronization.tasks;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.factories.request.SynchronizeSettingsRequestFactory;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponseCodes;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.core.fscnode.client.SettingsStateView;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.OperatorProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.SettingsOnlineSynchronizationTimeoutProvider;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ServerStatus;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.exceptions.ShouldGoBlockedException;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SynchronizationSettingsTask implements AutoCloseable {
    /**
     * Lock object supplied by the caller; every repository unit in this class runs while holding
     * it, so components given the same object cannot interleave their repository work with this
     * task.
     */
    private final Object syncRoot;
    private final Repository repository;
    private final KKMProvider kkmProvider;
    private final OperatorProvider operatorProvider;
    private final StateProvider stateProvider;
    private final SettingsOnlineSynchronizationTimeoutProvider settingsOnlineSynchronizationTimeoutProvider;
    private final SynchronizeSettingsRequestFactory synchronizeSettingsRequestFactory;
    private final FSCNodeServiceClientConfiguration fscNodeServiceClientConfiguration;
    /**
     * Built once from the configuration in the constructor and reused by every run.
     */
    private final FSCNodeServiceClient fscNodeServiceClient;
    /**
     * Non-null exactly while the task is started: start rejects a second call while it is set, and
     * stop clears it so start can be called again.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture scheduledFuture;

    public SynchronizationSettingsTask(Object syncRoot,
                                       Repository repository,
                                       KKMProvider kkmProvider,
                                       OperatorProvider operatorProvider,
                                       StateProvider stateProvider,
                                       SettingsOnlineSynchronizationTimeoutProvider settingsOnlineSynchronizationTimeoutProvider,
                                       FSCNodeServiceClientConfiguration fscNodeServiceClientConfiguration,
                                       SynchronizeSettingsRequestFactory synchronizeSettingsRequestFactory) {
        this.syncRoot = syncRoot;
        this.repository = repository;
        this.kkmProvider = kkmProvider;
        this.operatorProvider = operatorProvider;
        this.stateProvider = stateProvider;
        this.settingsOnlineSynchronizationTimeoutProvider = settingsOnlineSynchronizationTimeoutProvider;
        this.synchronizeSettingsRequestFactory = synchronizeSettingsRequestFactory;
        this.fscNodeServiceClientConfiguration = fscNodeServiceClientConfiguration;
        fscNodeServiceClient = new FSCNodeServiceClient(this.fscNodeServiceClientConfiguration);
    }

    /**
     * The delay is the wait in seconds before the first run, and the period is read once here.
     * Example: delay 5 and period 60 give runs at about 5 s, 65 s and 125 s. On the single thread
     * a slow run delays the next one rather than overlapping it.
     */
    public void start(long delay) {
        if (Is.notNull(scheduler))
            throw new ValidationException("Синхронизация настроек уже запущена");

        scheduler = Executors.newSingleThreadScheduledExecutor();
        long period = settingsOnlineSynchronizationTimeoutProvider.get();
        scheduledFuture = scheduler.scheduleAtFixedRate(this::schedulerCallback, delay, period, TimeUnit.SECONDS);
    }

    public void stop() {
        if (scheduler != null) {
            // Cancelling with interruption stops a run in progress as well as future ones; calling
            // stop on a task that was never started does nothing.
            scheduledFuture.cancel(true);
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * Catching every Throwable keeps the periodic schedule alive, because scheduleAtFixedRate
     * suppresses all later runs once a run throws. Each run gets a fresh random REQUEST_CONTEXT
     * for its log lines, and finally removes it so it does not carry over to the thread's next
     * run.
     */
    private synchronized void schedulerCallback() {
        try {
            Log.putThreadContext("REQUEST_CONTEXT", UUID.randomUUID().toString());
            process();
        } catch (Throwable exception) {
            Log.error("При попытке осуществить синхронизацию настроек возникла ошибка. Синхронизация будет прервана", exception);
        } finally {
            Log.removeThreadContext("REQUEST_CONTEXT");
        }
    }

    private void process() {
        try {
            ProcessingContext processingContext;
            // The context is read under the lock and inside a repository unit; when there is
            // nothing to send, the run ends here without any network call or status change.
            synchronized (syncRoot) {
                processingContext = repository.executeAsSingle(this::constructProcessingContext);
                if (processingContext.nothingToProcess())
                    return;
            }

            // The request runs with syncRoot released, so other holders of the lock are not held
            // up for the length of the call.
            FSCNodeResponse<SettingsStateView> response = fscNodeServiceClient
                    .synchronizeSettings(processingContext.getClientContext(), processingContext.getSignedXml(), processingContext.getSendTimeout());

            // response code 371 means the server wants the KKM blocked
            if (response.getCode().equals(FSCNodeResponseCodes.SHOULD_GO_BLOCKED))
                throw new ShouldGoBlockedException("От сервера получен ответ (%s) - %s", response.getCode(), response.getMessage());

            // Any response whose code is not the blocking one marks the status UNBLOCKED.
            synchronized (syncRoot) {
                repository.executeAsSingle(this::goUnBlockedIfNecessary);
            }
        } catch (ShouldGoBlockedException exception) {
            synchronized (syncRoot) {
                repository.executeAsSingle(this::goBlockedIfNecessary);
            }
        }
    }

    /**
     * Returns the shared empty context while the state's mode is INITIAL, although the KKM and
     * operator number 30 are read first. Otherwise it pairs the KKM's client area context with the
     * signed XML from the request factory and the request timeout from the client configuration.
     */
    private ProcessingContext constructProcessingContext() {
        KKM kkm = kkmProvider.get();
        Operator operator = operatorProvider.getByNumber(30);
        State state = stateProvider.get();
        if (state.getMode() == Mode.INITIAL)
            return ProcessingContext.empty;

        return new ProcessingContext(kkm.getClientAreaContext(),
                synchronizeSettingsRequestFactory.create(kkm, operator),
                fscNodeServiceClientConfiguration.getRequestTimeout());
    }

    private void goBlockedIfNecessary() {
        changeServerStatusIfNecessary(ServerStatus.BLOCKED);
    }

    private void goUnBlockedIfNecessary() {
        changeServerStatusIfNecessary(ServerStatus.UNBLOCKED);
    }

    /**
     * Writes and logs only when the status actually changes, so repeated runs with the same answer
     * leave the state untouched.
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

    /**
     * Snapshot of the request inputs carried from the first locked phase to the network call.
     */
    private static class ProcessingContext {
        /**
         * Shared instance with a null client context, null signed XML and a zero timeout.
         */
        public static final ProcessingContext empty = new ProcessingContext(null,null, 0);

        private final long sendTimeout;
        private final String clientContext;
        private final String signedXml;
        private FSCNodeResponse response;

        public ProcessingContext(String clientContext, String signedXml, long sendTimeout) {
            this.sendTimeout = sendTimeout;
            this.clientContext = clientContext;
            this.signedXml = signedXml;
        }

        /**
         * Only the signed XML decides this; a null client context alone does not skip the run.
         */
        private boolean nothingToProcess() {
            return signedXml == null;
        }

        public long getSendTimeout() {
            return sendTimeout;
        }

        public String getClientContext() {
            return clientContext;
        }

        public String getSignedXml() {
            return signedXml;
        }

        public FSCNodeResponse getResponse() {
            return response;
        }

        public void setResponse(FSCNodeResponse response) {
            this.response = response;
        }
    }
}
