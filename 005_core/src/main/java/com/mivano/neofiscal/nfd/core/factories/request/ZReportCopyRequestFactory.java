/*
 * Builds the serialized request for a copy of a Z report for a given shift number. The document
 * language comes from the stored DocumentLocaleSetting rather than from the caller. The cash desk
 * code comes from KKMProvider, and the filled ZReportRequest is serialized by
 * OperationRequestHelper.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.commons.localization.helpers.WindowsLanguageHelper;
import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ZReportRequest;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentLocale;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentLocaleSetting;
import lombok.val;

import java.time.OffsetDateTime;
import java.util.Locale;

public class ZReportCopyRequestFactory {
    private final OperationRequestHelper requestHelper;
    private final KKMProvider kkmProvider;
    private final SettingsProvider settingsProvider;

    public ZReportCopyRequestFactory(
            OperationRequestHelper requestHelper,
            KKMProvider kkmProvider,
            SettingsProvider settingsProvider
    ) {
        this.requestHelper = requestHelper;
        this.kkmProvider = kkmProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * dateTimeContext becomes the signing time only; no operation time is set on this request.
     */
    public String create(Operator operator, int shiftNumber, OffsetDateTime dateTimeContext) {
        val kkm = kkmProvider.get();

        ZReportRequest requestObject = new ZReportRequest();

        // The setting is read on every call, so a changed document locale applies to the next
        // report copy.
        DocumentLocale documentLocaleSettingValue = settingsProvider.get(DocumentLocaleSetting.class)
                .getValue();
        // The setting's code is parsed as a language tag with Locale.forLanguageTag, then
        // converted to a three-letter name.
        val reportLocale = WindowsLanguageHelper
                .getThreeLetterName(Locale.forLanguageTag(documentLocaleSettingValue.getCode()));

        // The caller's shift number is passed through unchanged as the work session number.
        requestObject.setWorkSessionNumber(shiftNumber);
        requestObject.setContextCashier(String.valueOf(operator.getNumber()));
        requestObject.setKKMCashDeskCode(kkm.getCashDeskCode());
        requestObject.setSigningDateTime(dateTimeContext);
        requestObject.setDocumentLanguage(reportLocale);

        return requestHelper.prepareRequestString(requestObject);
    }
}
