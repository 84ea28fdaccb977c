/*
 * Parameter base carrying the operator password. null is accepted here but rejected when
 * OperatorRequiredHandler executes.
 */
package com.mivano.neofiscal.nfd.core.handlers;

public abstract class OperatorRequiredHandlerParameters
{
    private Integer operatorPassword;

    public OperatorRequiredHandlerParameters(Integer operatorPassword)
    {
        this.operatorPassword = operatorPassword;
    }

    public Integer getOperatorPassword()
    {
        return operatorPassword;
    }
}
