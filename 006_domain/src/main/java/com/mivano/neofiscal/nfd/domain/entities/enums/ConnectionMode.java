/*
 * Two connection states, online or offline, with no attached data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum ConnectionMode {
    ONLINE, OFFLINE
}
