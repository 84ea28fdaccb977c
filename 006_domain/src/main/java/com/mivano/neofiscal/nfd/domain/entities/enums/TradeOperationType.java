/*
 * Trade operation kinds: sell, buy and a return of each.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum TradeOperationType {
    SELL, BUY, SELL_RETURN, BUY_RETURN
}
