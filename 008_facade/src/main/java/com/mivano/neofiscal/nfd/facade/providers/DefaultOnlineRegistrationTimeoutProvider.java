/*
 * Answers timeout queries for trade operations, money placements, reports and settings
 * synchronization, all from the one OnlineRegistrationTimeouts object given at construction. The
 * trade operation lookup and the money placement lookup each ignore their type and return a single
 * value. Report lookups choose between a Z value and an X value. The no-argument get serves
 * settings synchronization.
 */
package com.mivano.neofiscal.nfd.facade.providers;

import com.mivano.neofiscal.nfd.core.providers.timeouts.MoneyPlacementOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.ReportOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.SettingsOnlineSynchronizationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.TradeOperationOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;
import com.mivano.neofiscal.nfd.facade.entities.OnlineRegistrationTimeouts;

import org.jetbrains.annotations.NotNull;

public class DefaultOnlineRegistrationTimeoutProvider implements TradeOperationOnlineRegistrationTimeoutProvider, MoneyPlacementOnlineRegistrationTimeoutProvider, ReportOnlineRegistrationTimeoutProvider, SettingsOnlineSynchronizationTimeoutProvider {
    private final OnlineRegistrationTimeouts onlineRegistrationTimeouts;

    public DefaultOnlineRegistrationTimeoutProvider(OnlineRegistrationTimeouts onlineRegistrationTimeouts) {
        this.onlineRegistrationTimeouts = onlineRegistrationTimeouts;
    }

    /**
     * The type argument is never read, so every trade operation type gets the same timeout; the
     * same holds for money placement types below.
     */
    @Override
    public long get(@NotNull TradeOperationType type) {
        return onlineRegistrationTimeouts.getTradeOperation();
    }

    @Override
    public long get(@NotNull MoneyPlacementType type) {
        return onlineRegistrationTimeouts.getMoneyPlacement();
    }

    /**
     * Only Z and X reports have a timeout here; any other report type throws
     * UnsupportedEnumValueException rather than falling back to a default.
     */
    @Override
    public long get(@NotNull ReportType type) {
        switch (type) {
            case Z_REPORT:
                return onlineRegistrationTimeouts.getZReport();
            case X_REPORT:
                return onlineRegistrationTimeouts.getXReport();
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    /**
     * This no-argument overload is the settings synchronization interface's method, and it is the
     * one the settings footprint hashes.
     */
    @Override
    public long get() {
        return onlineRegistrationTimeouts.getSettingsSynchronization();
    }
}
