/*
 * Builds a serialized PerformInitializationRequest from an initialization token, revision,
 * operator and timestamp, all taken from the arguments. It returns the string produced by
 * OperationRequestHelper.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.PerformInitializationRequest;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;

import java.time.OffsetDateTime;

public class PerformInitializationRequestFactory {
    private final OperationRequestHelper requestHelper;

    public PerformInitializationRequestFactory(OperationRequestHelper requestHelper) {
        this.requestHelper = requestHelper;
    }

    public String createRequest(String token, OffsetDateTime dateTimeContext, Integer revision, Operator operator) {
        PerformInitializationRequest requestObject = new PerformInitializationRequest();
        requestObject.setInitializationToken(token);
        // The revision is an Integer passed through unchanged, so this method does no unboxing or
        // range check.
        requestObject.setRevision(revision);
        requestObject.setContextCashier(String.valueOf(operator.getNumber()));
        requestObject.setSigningDateTime(dateTimeContext);

        return requestHelper.prepareRequestString(requestObject);
    }
}
