/*
 * Holds four timeouts for trade operations, money placement, X reports and Z reports, set once by
 * the constructor and only read afterwards since there are no setters. Arguments go trade, money,
 * X, Z; swapping two longs still compiles.
 */
package com.mivano.neofiscal.nfd.facade.entities;

public class OnlineRegistrationTimeouts {
    private long tradeOperation;
    private long moneyPlacement;
    private long xReport;
    private long zReport;

    public OnlineRegistrationTimeouts(long tradeOperation, long moneyPlacement, long xReport, long zReport) {
        this.tradeOperation = tradeOperation;
        this.moneyPlacement = moneyPlacement;
        this.xReport = xReport;
        this.zReport = zReport;
    }

    public long getTradeOperation() {
        return tradeOperation;
    }

    public long getMoneyPlacement() {
        return moneyPlacement;
    }

    public long getXReport() {
        return xReport;
    }

    public long getZReport() {
        return zReport;
    }
}
