/*
 * Sends a queued X-report item to the FSC node through xReport with the registration-mode header
 * and returns the report data once it passes the checks.
 */
package com.mivano.neofiscal.nfd.core.synchronization.senders;

import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponseCodes;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDXReportData;
import com.mivano.neofiscal.nfd.core.fscnode.constants.CustomHttpHeaders;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;

public class XReportSynchronizationQueueSender
        extends BaseSynchronizationQueueSender<OFDXReportData> {

    public XReportSynchronizationQueueSender(FSCNodeServiceClient serviceClient) {
        super(serviceClient);
    }

    @Override
    public SynchronizationQueueType getSupportedType() {
        return SynchronizationQueueType.X_REPORT;
    }

    @Override
    protected FSCNodeResponse<OFDXReportData> sendRequest(String clientContext, String signedXml,
                                                          long timeout, boolean isRegisteredInOffline) {
        // Unlike the shift-close and operation senders, this sendRequest is not final, so a
        // subclass may replace the client call.
        return getServiceClient()
                .addCustomHeader(CustomHttpHeaders.REGISTRATION_MODE_CONTEXT, isRegisteredInOffline)
                .xReport(clientContext, signedXml, timeout);
    }

    @Override
    protected void validateResponse(FSCNodeResponse<OFDXReportData> response) {
        super.validateResponse(response);
        // No already-done code is tolerated here, unlike the other two senders: only SUCCESSFUL
        // passes, and the payload must not be empty.
        response.ensureThatCodeIs(FSCNodeResponseCodes.SUCCESSFUL)
                .ensureThatPayloadIsNotEmpty();
    }
}
