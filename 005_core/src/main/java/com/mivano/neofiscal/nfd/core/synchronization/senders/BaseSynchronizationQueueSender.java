/*
 * Base for senders that push one signed queue item to the FSC node and vet the reply. send checks
 * that the item's type matches getSupportedType, hands the signed XML to the subclass's
 * sendRequest, then runs validateResponse before returning the response. Subclasses supply the
 * type, the actual client call and any extra response checks, and they reach the client through
 * getServiceClient.
 */
package com.mivano.neofiscal.nfd.core.synchronization.senders;

import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponseCodes;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;
import com.mivano.neofiscal.nfd.domain.exceptions.ShouldGoBlockedException;
import com.mivano.neofiscal.nfd.domain.exceptions.ShouldStopProcessOnlineDocumentException;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

public abstract class BaseSynchronizationQueueSender<TPayload> {
    private FSCNodeServiceClient serviceClient;

    public BaseSynchronizationQueueSender(FSCNodeServiceClient serviceClient) {
        this.serviceClient = serviceClient;
    }

    public FSCNodeResponse<TPayload> send(String clientContext, SynchronizationQueue synchronizationQueue,
                                          long timeout, boolean isRegisteredInOffline) {
        SynchronizationQueueType supportedType = getSupportedType();
        SynchronizationQueueType actualType = synchronizationQueue.getType();
        // A mismatch means the item reached the wrong sender. It fails with ValidationException
        // before any request is made.
        if (supportedType != actualType) {
            throw new ValidationException("Передан не поддерживаемый тип элемента очереди ожидаемый: [%s], получен: [%s]",
                    supportedType, actualType);
        }
        FSCNodeResponse<TPayload> response = sendRequest(clientContext,
                synchronizationQueue.getSignedXml(),
                timeout,
                isRegisteredInOffline);
        // Validation throws instead of returning a flag, so any response that reaches the caller
        // has passed both the base checks and the subclass's checks.
        validateResponse(response);
        return response;
    }

    public abstract SynchronizationQueueType getSupportedType();

    protected abstract FSCNodeResponse<TPayload> sendRequest(String clientContext, String signedXml,
                                                             long timeout, boolean isRegisteredInOffline);

    /**
     * Turns the two server codes that demand a mode change into exceptions, each carrying the code
     * and message: SHOULD_GO_BLOCKED becomes ShouldGoBlockedException and SHOULD_GO_OFFLINE
     * becomes ShouldStopProcessOnlineDocumentException. Any other code passes here. Overrides call
     * this first and then add their own checks.
     */
    protected void validateResponse(FSCNodeResponse<TPayload> response) {
        if (response.getCode().equals(FSCNodeResponseCodes.SHOULD_GO_BLOCKED)) {
            throw new ShouldGoBlockedException("От сервера получен ответ (%s) - %s",
                    response.getCode(),
                    response.getMessage());
        } else if (response.getCode().equals(FSCNodeResponseCodes.SHOULD_GO_OFFLINE)) {
            throw new ShouldStopProcessOnlineDocumentException("От сервера получен ответ (%s) - %s",
                    response.getCode(),
                    response.getMessage());
        }

    }

    protected FSCNodeServiceClient getServiceClient() {
        return serviceClient;
    }

}
