/*
 * Builds the serialized request for a cash deposit or withdrawal. createRequest chooses the
 * request subclass from the MoneyPlacementType. create then fills the shared fields from the
 * arguments, the cash desk from KKMProvider and the bill. The bill supplies content text,
 * metadata, width and language, so it must already be built before this call.
 * OperationRequestHelper turns the object into the returned string.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.commons.localization.helpers.WindowsLanguageHelper;
import com.mivano.neofiscal.nfd.core.entities.Bill;
import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.AbstractServiceOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ServiceIncomeOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ServiceOutgoingOperationRequest;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;
import lombok.val;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.UUID;

public class MoneyPlacementRequestFactory {
    private final OperationRequestHelper requestHelper;
    private final KKMProvider kkmProvider;

    public MoneyPlacementRequestFactory(OperationRequestHelper requestHelper, KKMProvider kkmProvider) {
        this.requestHelper = requestHelper;
        this.kkmProvider = kkmProvider;
    }

    public String create(MoneyPlacementType type, BigDecimal sum, Operator operator, OffsetDateTime operationDateTime, Bill bill) {
        val kkm = kkmProvider.get();

        // The direction is resolved first, so every following setter works on the common
        // AbstractServiceOperationRequest type, whichever subclass was chosen.
        AbstractServiceOperationRequest requestObject = createRequest(type);
        requestObject.setAmount(sum);
        requestObject.setOperationDateTime(operationDateTime);
        // The operation time also serves as the signing time.
        requestObject.setSigningDateTime(operationDateTime);
        requestObject.setKKMCashDeskCode(kkm.getCashDeskCode());
        // A new random UUID is set on every call, so two calls with identical arguments still
        // produce different requests.
        requestObject.setClientSystemGUID(UUID.randomUUID().toString());
        requestObject.setContextCashier(String.valueOf(operator.getNumber()));
        requestObject.setIsPrinterAvailable(true);
        requestObject.setBillContent(bill.getTextData());
        requestObject.setBillMetaData(bill.getMetaData());
        requestObject.setBillContentWidth(bill.getWidth());
        // The language is derived from the bill's own locale, not from a separate argument.
        requestObject.setDocumentLanguage(WindowsLanguageHelper.getThreeLetterName(bill.getLocale()));

        return requestHelper.prepareRequestString(requestObject);
    }

    /**
     * DEPOSIT yields ServiceIncomeOperationRequest and WITHDRAWAL yields
     * ServiceOutgoingOperationRequest. Any other constant throws UnsupportedEnumValueException,
     * and a null type throws NullPointerException from the switch.
     */
    private static AbstractServiceOperationRequest createRequest(MoneyPlacementType type) {
        switch (type) {
            case DEPOSIT:
                return new ServiceIncomeOperationRequest();

            case WITHDRAWAL:
                return new ServiceOutgoingOperationRequest();

            default:
                throw new UnsupportedEnumValueException(type);
        }
    }
}
