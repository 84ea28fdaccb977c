/*
 * Parameters for a money placement: the operator password, which goes to the base parameters, the
 * placement type and the total sum.
 */
package com.mivano.neofiscal.nfd.core.handlers.moneyplacement;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;

import java.math.BigDecimal;

public class MoneyPlacementHandlerParameters
    extends OperatorRequiredHandlerParameters
{
    private MoneyPlacementType type;
    /**
     * Not checked here. `MoneyPlacementHandler.preProcess` requires it to be non-null, greater
     * than zero and to have at most two decimal places.
     */
    private BigDecimal totalSum;

    public MoneyPlacementHandlerParameters(Integer operatorPassword, MoneyPlacementType type, BigDecimal totalSum)
    {
        super(operatorPassword);
        this.type = type;
        this.totalSum = totalSum;
    }

    public MoneyPlacementType getType()
    {
        return type;
    }

    public BigDecimal getTotalSum()
    {
        return totalSum;
    }

}
