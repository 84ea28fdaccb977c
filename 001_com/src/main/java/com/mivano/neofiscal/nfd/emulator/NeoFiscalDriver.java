/*
 * Starts the application from main: it tags startup logs with a request id, takes the application
 * lock, then creates and starts the service manager; any failure is only logged.
 */
package com.mivano.neofiscal.nfd.emulator;

import com.mivano.neofiscal.commons.Log;

import java.util.UUID;

public class NeoFiscalDriver {

    private static ApplicationManager applicationManager;

    public static void main(String[] args) {

        try {
            Log.putThreadContext("REQUEST_CONTEXT", UUID.randomUUID().toString());

            Log.info("Приложение NeoFiscalDriver запускается");

            ApplicationLockManager.takeLock();

            applicationManager = new NFDServiceApplicationManager();
            applicationManager.start();

        } catch (Throwable e) {
            Log.error(e);
        }

    }
}
