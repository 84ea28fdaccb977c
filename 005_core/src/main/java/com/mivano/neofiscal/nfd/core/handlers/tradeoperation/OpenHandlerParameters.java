/*
 * Parameters for OpenHandler. The operator password goes to the base class. This class keeps the
 * trade operation type and the domain, which are set only in the constructor and exposed through
 * getters.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.BaseDomain;

public class OpenHandlerParameters extends OperatorRequiredHandlerParameters
{
    private TradeOperationType tradeOperationType;
    private BaseDomain domain;

    /**
     * The constructor stores type and domain as given; OpenHandler rejects a null type later, but
     * a null domain is accepted.
     */
    public OpenHandlerParameters(Integer operatorPassword, TradeOperationType type, BaseDomain domain)
    {
        super(operatorPassword);

        this.tradeOperationType = type;
        this.domain = domain;
    }

    public TradeOperationType getTradeOperationType()
    {
        return tradeOperationType;
    }

    public BaseDomain getDomain()
    {
        return domain;
    }
}
