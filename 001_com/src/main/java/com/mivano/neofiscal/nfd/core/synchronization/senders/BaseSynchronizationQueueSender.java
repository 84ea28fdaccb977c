/*
 * Sends one SynchronizationQueue entry to the FSC node service as a template. send first checks
 * that the entry's type equals the subclass's getSupportedType. It then passes the entry's signed
 * XML, the client context and the timeout to the subclass's sendRequest, and runs validateResponse
 * on the reply before returning it. Subclasses choose the client call and extend the validation,
 * running the base check first.
 */
package com.mivano.neofiscal.nfd.core.synchronization.senders;

import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;
import com.mivano.neofiscal.nfd.domain.exceptions.ShouldStopProcessOnlineDocumentException;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

public abstract class BaseSynchronizationQueueSender<TPayload> {
    private FSCNodeServiceClient serviceClient;

    public BaseSynchronizationQueueSender(FSCNodeServiceClient serviceClient) {
        this.serviceClient = serviceClient;
    }

    public abstract SynchronizationQueueType getSupportedType();

    public FSCNodeResponse<TPayload> send(String clientContext,
                                          SynchronizationQueue synchronizationQueue,
                                          long timeout) {
        SynchronizationQueueType supportedType = getSupportedType();
        SynchronizationQueueType actualType = synchronizationQueue.getType();
        // Enum identity comparison; a mismatch throws ValidationException naming both types before
        // any request is made.
        if (supportedType != actualType) {
            throw new ValidationException("Передан не поддерживаемый тип элемента очереди ожидаемый: [%s], получен: [%s]", supportedType, actualType);
        }

        FSCNodeResponse<TPayload> response = this.sendRequest(clientContext, synchronizationQueue.getSignedXml(), timeout);
        this.validateResponse(response);

        return response;
    }

    protected FSCNodeServiceClient getServiceClient() {
        return serviceClient;
    }

    protected abstract FSCNodeResponse<TPayload> sendRequest(String clientContext,
                                                             String signedXml,
                                                             long timeout);

    /**
     * A reply code of "193" becomes a ShouldStopProcessOnlineDocumentException carrying the code
     * and message. Every other code passes this base check.
     */
    protected void validateResponse(FSCNodeResponse<TPayload> response) {
        if (response.getCode().equals("193")) {
            throw new ShouldStopProcessOnlineDocumentException("От сервера получен ответ (%s) - %s", response.getCode(), response.getMessage());
        }
    }
}
