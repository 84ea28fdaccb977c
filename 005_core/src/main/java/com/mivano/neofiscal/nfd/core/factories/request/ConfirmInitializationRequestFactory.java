/*
 * Turns an initialization token, hardware footprint, operator and timestamp into a serialized
 * ConfirmInitializationRequest via OperationRequestHelper. No provider is consulted, so every
 * field comes from the arguments.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ConfirmInitializationRequest;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;

import java.time.OffsetDateTime;

public class ConfirmInitializationRequestFactory {
    private final OperationRequestHelper requestHelper;

    public ConfirmInitializationRequestFactory(OperationRequestHelper requestHelper) {
        this.requestHelper = requestHelper;
    }

    public String createRequest(String token, OffsetDateTime dateTimeContext, String hardwareFootprint, Operator operator) {
        ConfirmInitializationRequest requestObject = new ConfirmInitializationRequest();
        requestObject.setInitializationToken(token);
        requestObject.setHardwareFootprint(hardwareFootprint);
        // The operator number becomes the cashier text; a null operator throws
        // NullPointerException here.
        requestObject.setContextCashier(String.valueOf(operator.getNumber()));
        requestObject.setSigningDateTime(dateTimeContext);

        return requestHelper.prepareRequestString(requestObject);
    }
}
