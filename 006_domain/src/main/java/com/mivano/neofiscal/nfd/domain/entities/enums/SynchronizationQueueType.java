/*
 * Synchronization queue item kinds: operation registration, shift close and X report.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum SynchronizationQueueType {
    REGISTER_OPERATION, CLOSE_SHIFT, X_REPORT
}
