/*
 * Lifecycle contract for the application: one start operation and one stop operation.
 */
package com.mivano.neofiscal.nfd.emulator;

public interface ApplicationManager {
    void start();

    void stop();
}
