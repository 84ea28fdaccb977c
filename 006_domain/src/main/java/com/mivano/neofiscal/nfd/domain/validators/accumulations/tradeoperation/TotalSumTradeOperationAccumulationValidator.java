/*
 * Validates a receipt's total accumulation. The shared checks require a present sum with at most
 * two decimals, and this class then rejects a negative total with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.tradeoperation;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.TotalSumTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = TotalSumTradeOperationAccumulation.class)
public class TotalSumTradeOperationAccumulationValidator extends BaseTradeOperationAccumulationValidator<TotalSumTradeOperationAccumulation> {
    @Override
    public void onInsertOrUpdate() {
        // The base checks must run before this one, because the sign test below dereferences the
        // sum.
        super.onInsertOrUpdate();

        TotalSumTradeOperationAccumulation entity = getEntity();

        // Сумма итоговых накоплений в чеке не может быть меньше нуля
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0)
            throw new ValidationException(Error.ERR_800, "Сумма итоговых накоплений в чеке не может быть меньше нуля");
    }
}
