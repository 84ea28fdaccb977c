/*
 * Four taxation regimes named by the codes STS, RTS, TRFF, TRBP.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum TaxationType {
    STS,
    RTS,
    TRFF,
    TRBP
}
