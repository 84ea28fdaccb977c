/*
 * Operating states: initial, offline period expired, four open-bill kinds and three shift states.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum Mode {
    INITIAL,
    OFFLINE_PERIOD_EXPIRED,

    OPEN_SELL,
    OPEN_BUY,
    OPEN_SELL_RETURN,
    OPEN_BUY_RETURN,

    SHIFT_OPEN,
    SHIFT_EXPIRED,
    SHIFT_CLOSED
}
