/*
 * Sends a queued shift-close item to the FSC node through closeShift and tags the request with the
 * registration-mode header. It accepts the reply only when the code is a success or says the shift
 * was already closed, and the work-session payload is present.
 */
package com.mivano.neofiscal.nfd.core.synchronization.senders;

import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponseCodes;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.constants.CustomHttpHeaders;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;

public class CloseShiftSynchronizationQueueSender
        extends BaseSynchronizationQueueSender<ExtendedWorkSessionView> {

    public CloseShiftSynchronizationQueueSender(FSCNodeServiceClient serviceClient) {
        super(serviceClient);
    }

    @Override
    public SynchronizationQueueType getSupportedType() {
        return SynchronizationQueueType.CLOSE_SHIFT;
    }

    @Override
    protected final FSCNodeResponse<ExtendedWorkSessionView> sendRequest(String clientContext, String signedXml,
                                                                         long timeout, boolean isRegisteredInOffline) {
        // The isRegisteredInOffline flag travels as the REGISTRATION_MODE_CONTEXT header on the
        // same chained client call that performs closeShift.
        return getServiceClient()
                .addCustomHeader(CustomHttpHeaders.REGISTRATION_MODE_CONTEXT, isRegisteredInOffline)
                .closeShift(clientContext, signedXml, timeout);
    }

    @Override
    protected void validateResponse(FSCNodeResponse<ExtendedWorkSessionView> response) {
        super.validateResponse(response);
        // SHIFT_ALREADY_CLOSED is accepted alongside SUCCESSFUL, so resending a close the server
        // already applied still counts as delivered. The payload check is chained after the code
        // check.
        response.ensureThatCodeIs(FSCNodeResponseCodes.SUCCESSFUL, FSCNodeResponseCodes.SHIFT_ALREADY_CLOSED)
                .ensureThatPayloadIsNotEmpty();
    }

}
