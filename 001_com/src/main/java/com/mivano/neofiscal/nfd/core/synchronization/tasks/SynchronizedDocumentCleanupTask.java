/*
 * Periodically deletes stored documents from shifts older than the retention window, but only
 * those already synchronized with the node. A single-thread scheduler runs the callback at a fixed
 * rate. Each run computes the shift threshold once, then deletes one document at a time with a
 * pause between deletions. It stops when no older document remains or the first one returned is
 * not yet synchronized. Each read and each deletion takes syncRoot in its own repository call, so
 * other holders of the lock can run between deletions and during the pauses.
 */
package com.mivano.neofiscal.nfd.core.synchronization.tasks;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.StoreDocumentsForNumberOfShiftsSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SynchronizedDocumentCleanupTask implements AutoCloseable {

    private final Object syncRoot;
    private final Repository repository;
    private final CounterProvider counterProvider;
    private final SettingsProvider settingsProvider;
    private final DocumentProvider documentProvider;

    private long delayBetweenDelete;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture scheduledFuture;

    public SynchronizedDocumentCleanupTask(
            Object syncRoot,
            Repository repository,
            CounterProvider counterProvider,
            SettingsProvider settingsProvider,
            DocumentProvider documentProvider) {
        this.syncRoot = syncRoot;
        this.repository = repository;
        this.counterProvider = counterProvider;
        this.settingsProvider = settingsProvider;
        this.documentProvider = documentProvider;
    }

    /**
     * All times are in milliseconds. A second start before stop throws ValidationException.
     */
    public void start(long delay, long period, long delayBetweenDelete) {
        if (Is.notNull(scheduler)) {
            throw new ValidationException("Задача по удалению синхронизированных документов уже запущена");
        }

        this.delayBetweenDelete = delayBetweenDelete;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduledFuture = scheduler.scheduleAtFixedRate(this::internalTimerCallback, delay, period, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (scheduler != null) {
            scheduledFuture.cancel(true);
            scheduler.shutdown();
            scheduler = null;
        }
    }

    private synchronized void internalTimerCallback() {
        // Throwable is caught so the fixed-rate schedule keeps running after a failure. An
        // interrupt from stop during the sleep also lands here and is logged.
        try {
            Log.putThreadContext("REQUEST_CONTEXT", UUID.randomUUID().toString());

            // The threshold is computed only once per run, so a shift closed during the run is not
            // seen until the next run.
            long shiftNumber = fetchShiftNumber();
            while (true) {
                boolean isDeleted = deleteFirst(shiftNumber);
                if (!isDeleted) {
                    break;
                }
                Thread.sleep(delayBetweenDelete);
            }
        } catch (Throwable exception) {
            Log.error("При попытке удалить синхронизированный документ возникла ошибка", exception);
        } finally {
            Log.removeThreadContext("REQUEST_CONTEXT");
        }
    }

    private long fetchShiftNumber() {
        synchronized (syncRoot) {
            return repository.executeAsSingle(() -> {
                long lastShiftNumber = counterProvider.shiftNumber().getValue();
                Integer storeDocumentsForNumberOfShifts = settingsProvider
                        .get(StoreDocumentsForNumberOfShiftsSetting.class)
                        .getValue();
                // Example: a last shift of 120 and a setting of 30 give 90, which is passed to
                // getFirstDocumentOlderThan. A null setting value fails when unboxed, and a
                // setting larger than the last shift gives a negative threshold.
                return lastShiftNumber - storeDocumentsForNumberOfShifts;
            });
        }
    }

    private boolean deleteFirst(long shiftNumber) {
        synchronized (syncRoot) {
            return repository.executeAsSingle(() -> {
                BaseDocument document = documentProvider.getFirstDocumentOlderThan(shiftNumber);
                if (document == null) {
                    return false;
                }
                // Returning false here ends the whole run, so documents after an unsynchronized
                // one, even synchronized ones, are left for a later run.
                if (!document.isSynchronizedWithFsc()) {
                    return false;
                }
                documentProvider.delete(document);
                Log.debug("Удален синхронизированный документ из автономной очереди. Тип: %s; смена №%s; дата и время: %s",
                        document.getClass().getSimpleName(), document.getShiftNumber(), document.getDateTime());
                return true;
            });
        }
    }

    @Override
    public void close() {
        stop();
    }
}
