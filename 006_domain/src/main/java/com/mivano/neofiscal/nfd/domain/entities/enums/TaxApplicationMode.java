/*
 * Two tax application levels named POSITION and DOCUMENT, with no data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum TaxApplicationMode {
    POSITION, DOCUMENT
}
