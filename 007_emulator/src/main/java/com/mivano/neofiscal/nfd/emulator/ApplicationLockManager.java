package com.mivano.neofiscal.nfd.emulator;

import com.mivano.neofiscal.commons.Log;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Only one driver runs in a working folder: the lock on ./NeoFiscalDriver.lock is held for the life of the process
 * (the OS releases it when the process ends).
 */
public final class ApplicationLockManager {
    private static final Path LOCK_FILE = Paths.get("NeoFiscalDriver.lock").toAbsolutePath();

    private static FileLock lock; // holds its channel open

    public static synchronized void takeLock() throws IOException {
        if (lock != null) {
            return;
        }

        FileChannel channel = FileChannel.open(LOCK_FILE, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        FileLock fileLock;
        try {
            fileLock = channel.tryLock();
        } catch (OverlappingFileLockException exception) {
            fileLock = null;
        }
        if (fileLock == null) {
            channel.close();
            throw new IllegalStateException(String.format(
                    "Приложение NeoFiscalDriver уже запущено в рабочей папке %s (файл блокировки %s занят)",
                    LOCK_FILE.getParent(), LOCK_FILE));
        }

        lock = fileLock;
        Log.info("Получена блокировка рабочей папки: %s", LOCK_FILE);
    }

    private ApplicationLockManager() {
    }
}
