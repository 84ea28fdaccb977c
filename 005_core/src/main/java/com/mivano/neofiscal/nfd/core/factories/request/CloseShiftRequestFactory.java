/*
 * Builds the serialized request that closes a work session. The cash desk code comes from
 * KKMProvider, the cash-withdrawal flag and document width come from SettingsProvider, and the
 * remaining fields come from the arguments. The filled WorkSessionClosingRequest is passed to
 * OperationRequestHelper, and its string is returned. Each call builds a fresh request and queries
 * both providers again.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.commons.localization.helpers.WindowsLanguageHelper;
import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.WorkSessionClosingRequest;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentWidthSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.WithdrawCashSumOnCloseShiftSetting;
import lombok.val;

import java.time.OffsetDateTime;
import java.util.Locale;

public class CloseShiftRequestFactory {
    private final OperationRequestHelper requestHelper;
    private final KKMProvider kkmProvider;
    private final SettingsProvider settingsProvider;

    public CloseShiftRequestFactory(
            OperationRequestHelper requestHelper,
            KKMProvider kkmProvider,
            SettingsProvider settingsProvider
    ) {
        this.requestHelper = requestHelper;
        this.kkmProvider = kkmProvider;
        this.settingsProvider = settingsProvider;
    }

    public String create(Locale reportLocale, Operator operator, OffsetDateTime closingDateTime) {
        val kkm = kkmProvider.get();

        WorkSessionClosingRequest requestObject = new WorkSessionClosingRequest();
        requestObject.setKKMCashDeskCode(kkm.getCashDeskCode());
        requestObject.setClosingDateTime(closingDateTime);
        // Boolean.TRUE.equals treats a null setting value the same as false, so cash is withdrawn
        // only when the setting is explicitly true.
        requestObject.setWithdrawCash(Boolean.TRUE.equals(settingsProvider.get(WithdrawCashSumOnCloseShiftSetting.class).getValue()));
        requestObject.setBillContentWidth(settingsProvider.get(DocumentWidthSetting.class).getValue());
        requestObject.setDocumentLanguage(WindowsLanguageHelper.getThreeLetterName(reportLocale));
        // The cashier context is the operator number as decimal text; for example, operator 3
        // gives "3". A null operator fails here with NullPointerException.
        requestObject.setContextCashier(String.valueOf(operator.getNumber()));
        // The closing moment also serves as the signing time, so both fields carry the same value.
        requestObject.setSigningDateTime(closingDateTime);

        return requestHelper.prepareRequestString(requestObject);
    }
}
