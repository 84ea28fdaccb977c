/*
 * Validates the cash change accumulation of a receipt. It first runs the shared checks that the
 * sum is present and has at most two decimals, then rejects a sum below zero with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.tradeoperation;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.CashChangeSumTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = CashChangeSumTradeOperationAccumulation.class)
public class CashChangeSumTradeOperationAccumulationValidator extends BaseTradeOperationAccumulationValidator<CashChangeSumTradeOperationAccumulation> {
    @Override
    public void onInsertOrUpdate() {
        // The base checks run first, so the sum has been checked for presence before compareTo is
        // called on it.
        super.onInsertOrUpdate();

        CashChangeSumTradeOperationAccumulation entity = getEntity();

        // Сумма накоплений сдачи в чеке не может быть меньше нуля
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0)
            throw new ValidationException(Error.ERR_800, "Сумма накоплений по сдаче в чеке не может быть меньше нуля");
    }
}
