/*
 * Parameters for confirming an initialization: the operator password, which goes to the base
 * parameters, and the context returned by the perform-initialization step.
 */
package com.mivano.neofiscal.nfd.core.handlers.initialization;

import com.mivano.neofiscal.nfd.core.entities.InitializationContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;

public class ConfirmInitializationHandlerParameters
    extends OperatorRequiredHandlerParameters
{
    /**
     * May be null here. `ConfirmInitializationHandler.preProcess` is what rejects a null context.
     */
    private InitializationContext initializationContext;

    public ConfirmInitializationHandlerParameters(Integer operatorPassword, InitializationContext initializationContext)
    {
        super(operatorPassword);
        this.initializationContext = initializationContext;
    }

    public InitializationContext getInitializationContext()
    {
        return initializationContext;
    }
}
