/*
 * Immutable set of five long timeouts, one per operation kind that is registered online: trade
 * operations, money placements, X reports, Z reports and settings synchronization. The unit is not
 * fixed here, so producers and readers must agree on it, and zero or negative values are stored
 * without complaint.
 */
package com.mivano.neofiscal.nfd.facade.entities;

public class OnlineRegistrationTimeouts
{
    private final long tradeOperation;

    private final long moneyPlacement;

    private final long xReport;

    private final long zReport;

    private final long settingsSynchronization;

    public OnlineRegistrationTimeouts(long tradeOperation, long moneyPlacement, long xReport, long zReport, long settingsSynchronization)
    {
        this.tradeOperation = tradeOperation;
        this.moneyPlacement = moneyPlacement;
        this.xReport = xReport;
        this.zReport = zReport;
        this.settingsSynchronization = settingsSynchronization;
    }

    public long getTradeOperation()
    {
        return tradeOperation;
    }

    public long getMoneyPlacement()
    {
        return moneyPlacement;
    }

    public long getXReport()
    {
        return xReport;
    }

    public long getZReport()
    {
        return zReport;
    }

    public long getSettingsSynchronization()
    {
        return settingsSynchronization;
    }
}
