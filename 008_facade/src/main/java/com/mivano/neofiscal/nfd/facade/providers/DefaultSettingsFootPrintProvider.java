/*
 * Builds a fingerprint of four settings: the FSC service address, the allowed offline period, the
 * default OFD URL and the settings synchronization timeout. Each value is rendered as a Name=value
 * pair. The pairs are sorted and joined with semicolons, and the MD5 hash of that string is
 * returned. A change in any one of the four values therefore changes the result, while identical
 * values give an identical hash.
 */
package com.mivano.neofiscal.nfd.facade.providers;

import com.mivano.neofiscal.commons.utils.HashUtils;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.core.providers.SettingsFootprintProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.SettingsOnlineSynchronizationTimeoutProvider;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.AllowedOfflinePeriodSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DefaultOfdUrlSetting;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class DefaultSettingsFootPrintProvider implements SettingsFootprintProvider {
    private final SettingsProvider settingsProvider;
    private final SettingsOnlineSynchronizationTimeoutProvider synchronizationTimeoutProvider;
    private final FSCNodeServiceClientConfiguration configuration;

    public DefaultSettingsFootPrintProvider(SettingsProvider settingsProvider, SettingsOnlineSynchronizationTimeoutProvider synchronizationTimeoutProvider, FSCNodeServiceClientConfiguration configuration) {
        this.settingsProvider = settingsProvider;
        this.synchronizationTimeoutProvider = synchronizationTimeoutProvider;
        this.configuration = configuration;
    }

    @NotNull
    @Override
    public String get() {
        String fscServiceUrl = String.format("FSCServiceUrl=%s", configuration.getAddress());
        // %d needs an integral value, so getValue must return a whole-number type or String.format
        // throws IllegalFormatConversionException.
        String allowedOfflinePeriod = String.format("AllowedOfflinePeriod=%d", settingsProvider.get(AllowedOfflinePeriodSetting.class).getValue());
        String ofdUrl = String.format("OFDUrl=%s", settingsProvider.get(DefaultOfdUrlSetting.class).getValue());
        String settingsSynchronizationTimeout = String.format("SettingsSynchronizationTimeout=%d", synchronizationTimeoutProvider.get());

        String[] settingsFootPrint = new String[]{fscServiceUrl, allowedOfflinePeriod, ofdUrl, settingsSynchronizationTimeout};
        // Sorting orders the pairs by their text, so the order of the array above has no effect on
        // the hash; AllowedOfflinePeriod=... always comes first, then FSCServiceUrl=...,
        // OFDUrl=... and SettingsSynchronizationTimeout=..., joined as "A...;F...;O...;S...".
        String settingsFootPrintInfo = Arrays.stream(settingsFootPrint).sorted().collect(Collectors.joining(";"));

        return HashUtils.getMd5Hash(settingsFootPrintInfo);
    }
}
