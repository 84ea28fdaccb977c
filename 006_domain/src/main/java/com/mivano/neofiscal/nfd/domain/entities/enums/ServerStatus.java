/*
 * Two server states, unblocked or blocked, with no attached data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum ServerStatus {
    UNBLOCKED, BLOCKED
}
