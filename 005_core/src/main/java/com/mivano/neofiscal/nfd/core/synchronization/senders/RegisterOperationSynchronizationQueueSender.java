/*
 * Sends a queued operation-registration item to the FSC node through registerOperation with the
 * registration-mode header. It accepts the reply only as a success or as already registered, with
 * a bill payload.
 */
package com.mivano.neofiscal.nfd.core.synchronization.senders;

import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponseCodes;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.core.fscnode.constants.CustomHttpHeaders;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;

public class RegisterOperationSynchronizationQueueSender
        extends BaseSynchronizationQueueSender<ExtendedBill> {

    public RegisterOperationSynchronizationQueueSender(FSCNodeServiceClient serviceClient) {
        super(serviceClient);
    }

    @Override
    public SynchronizationQueueType getSupportedType() {
        return SynchronizationQueueType.REGISTER_OPERATION;
    }

    @Override
    protected final FSCNodeResponse<ExtendedBill> sendRequest(String clientContext, String signedXml,
                                                              long timeout, boolean isRegisteredInOffline) {
        // The header value is the offline flag passed down from send, added on the same chained
        // call as registerOperation.
        return getServiceClient()
                .addCustomHeader(CustomHttpHeaders.REGISTRATION_MODE_CONTEXT, isRegisteredInOffline)
                .registerOperation(clientContext, signedXml, timeout);
    }

    @Override
    protected void validateResponse(FSCNodeResponse<ExtendedBill> response) {
        super.validateResponse(response);
        // Because super runs first, the blocked and go-offline codes raise their own exceptions
        // before this code list is checked. OPERATION_ALREADY_REGISTERED counts as delivered, so
        // repeating an operation the server already holds does not fail.
        response.ensureThatCodeIs(FSCNodeResponseCodes.SUCCESSFUL, FSCNodeResponseCodes.OPERATION_ALREADY_REGISTERED)
                .ensureThatPayloadIsNotEmpty();
    }

}
