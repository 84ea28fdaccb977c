/*
 * Builds the serialized settings-synchronization request. It combines the given KKM's cash desk
 * code, the settings hash from SettingsFootprintProvider, and the operator as cashier, signs it at
 * the current time, and serializes it with OperationRequestHelper.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.SynchronizeSettingsStateRequest;
import com.mivano.neofiscal.nfd.core.providers.SettingsFootprintProvider;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;

import java.time.OffsetDateTime;

public class SynchronizeSettingsRequestFactory {
    private final OperationRequestHelper requestHelper;
    private final SettingsFootprintProvider settingsFootprintProvider;

    public SynchronizeSettingsRequestFactory(
            OperationRequestHelper requestHelper,
            SettingsFootprintProvider settingsFootprintProvider
    ) {
        this.requestHelper = requestHelper;
        this.settingsFootprintProvider = settingsFootprintProvider;
    }

    /**
     * The KKM arrives as an argument rather than from a KKMProvider, so the caller decides which
     * cash desk is synchronized.
     */
    public String create(KKM kkm, Operator operator) {
        SynchronizeSettingsStateRequest requestObject = new SynchronizeSettingsStateRequest();
        requestObject.setKKMCashDeskCode(kkm.getCashDeskCode());
        requestObject.setSettingsHash(settingsFootprintProvider.get());
        requestObject.setContextCashier(String.valueOf(operator.getNumber()));
        // Unlike the other request factories, the signing time comes from the system clock rather
        // than an argument, so callers cannot set it.
        requestObject.setSigningDateTime(OffsetDateTime.now());

        return requestHelper.prepareRequestString(requestObject);
    }
}
