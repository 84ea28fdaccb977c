/*
 * Reports the running total of the open bill. The handler takes no input (Nothing) and is
 * available only in the BILL_OPEN mode group. It overrides no preProcess and returns the sum from
 * the totalSum entry of the accumulation provider, without changing anything.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;

import java.math.BigDecimal;

import static com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup.BILL_OPEN;

public class SubTotalHandler extends BaseHandler<Nothing, BigDecimal>
{
    /**
     * Assigned once in the constructor and only read afterwards.
     */
    private TradeOperationAccumulationProvider tradeOperationAccumulationProvider;

    public SubTotalHandler(CoreContext context)
    {
        super(context);

        this.tradeOperationAccumulationProvider = context.get(TradeOperationAccumulationProvider.class);
    }

    @Override
    protected ModeGroup availableInModes()
    {
        return BILL_OPEN;
    }

    @Override
    protected BigDecimal process()
    {
        // The result is the sum part of the provider's totalSum entry for the current operation.
        return tradeOperationAccumulationProvider.totalSum().getSum();
    }
}
