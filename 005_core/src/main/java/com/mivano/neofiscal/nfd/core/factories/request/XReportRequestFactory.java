/*
 * Builds the serialized X-report request for the fiscal node from the caller's locale, operator
 * and time, adding the cash desk code from KKMProvider. The result comes from
 * OperationRequestHelper.prepareRequestString, as in the other request factories.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.commons.localization.helpers.WindowsLanguageHelper;
import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.XReportRequest;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import lombok.val;

import java.time.OffsetDateTime;
import java.util.Locale;

public class XReportRequestFactory {
    private final OperationRequestHelper requestHelper;
    private final KKMProvider kkmProvider;

    public XReportRequestFactory(OperationRequestHelper requestHelper, KKMProvider kkmProvider) {
        this.requestHelper = requestHelper;
        this.kkmProvider = kkmProvider;
    }

    public String create(Locale reportLocale, Operator operator, OffsetDateTime operationDateTime) {
        val kkm = kkmProvider.get();

        XReportRequest requestObject = new XReportRequest();
        // The operator's number is sent as its decimal string form.
        requestObject.setContextCashier(String.valueOf(operator.getNumber()));
        requestObject.setKKMCashDeskCode(kkm.getCashDeskCode());
        requestObject.setOperationDateTime(operationDateTime);
        // Signing time is set to the same value as operation time.
        requestObject.setSigningDateTime(operationDateTime);
        // Unlike the Z-report copy, the language comes from the caller's locale rather than from
        // stored settings.
        requestObject.setDocumentLanguage(WindowsLanguageHelper.getThreeLetterName(reportLocale));

        return requestHelper.prepareRequestString(requestObject);
    }
}
