/*
 * Parameters for starting an initialization: the operator password, which goes to the base
 * parameters, and the initialization token.
 */
package com.mivano.neofiscal.nfd.core.handlers.initialization;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;

public class PerformInitializationHandlerParameters
    extends OperatorRequiredHandlerParameters
{
    /**
     * Not validated here. `PerformInitializationHandler.preProcess` rejects an empty value.
     */
    private String token;

    public PerformInitializationHandlerParameters(Integer operatorPassword, String token)
    {
        super(operatorPassword);
        this.token = token;
    }

    public String getToken()
    {
        return token;
    }
}
