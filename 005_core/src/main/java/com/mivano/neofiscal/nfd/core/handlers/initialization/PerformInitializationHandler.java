/*
 * Starts an initialization on the FSC node from an operator-supplied token and returns the token
 * together with the node's payload. `preProcess` rejects an empty token. `process` then builds a
 * request from the token, the date-time context, the revision and the operator. It accepts the
 * response only if the code is `SUCCESSFUL` and the payload is not empty.
 */
package com.mivano.neofiscal.nfd.core.handlers.initialization;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.InitializationContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.factories.request.PerformInitializationRequestFactory;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponseCodes;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.RevisionProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

public class PerformInitializationHandler
    extends OperatorRequiredHandler<PerformInitializationHandlerParameters, InitializationContext>
{
    private RevisionProvider                 revisionProvider;
    private FSCNodeServiceClient             serviceClient;
    private PerformInitializationRequestFactory requestFactory;

    public PerformInitializationHandler(CoreContext context)
    {
        super(context);
        revisionProvider = context.get(RevisionProvider.class);
        serviceClient = context.get(FSCNodeServiceClient.class);
        requestFactory = context.get(PerformInitializationRequestFactory.class);
    }

    @Override
    protected ModeGroup availableInModes()
    {
        return ModeGroup.INITIAL;
    }

    @Override
    protected void preProcess()
    {
        super.preProcess();

        // Rejects a missing or empty token with `ERR_800` before any request is built.
        if (Is.empty(getParameters().getToken()))
        {
            throw new ValidationException(Error.ERR_800, "Токен инициализации должен быть указан");
        }
    }

    @Override
    protected InitializationContext process()
    {
        PerformInitializationHandlerParameters parameters = getParameters();
        // The revision from `RevisionProvider` is sent here, whereas the confirmation step sends a
        // hardware footprint instead.
        String request = requestFactory.createRequest(parameters.getToken(), getDateTimeContext(),
            revisionProvider.get(), getOperator());
        // Both checks are chained on the response, so the payload read below has passed the
        // non-empty check.
        FSCNodeResponse<KKMInitializationView> response = serviceClient.performInitialization(request)
            .ensureThatCodeIs(FSCNodeResponseCodes.SUCCESSFUL)
            .ensureThatPayloadIsNotEmpty();
        // Pairs the token with the payload. This is the shape `ConfirmInitializationHandler`
        // needs, since it reads `getToken` for its request and `getData` for its initializers.
        return new InitializationContext(parameters.getToken(), response.getPayload());
    }
}
