/*
 * Adds one rule to the inherited sum checks: the overall total accumulated in a shift must not be
 * negative.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.shift;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationTotalShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = TradeOperationTotalShiftAccumulation.class)
public class TradeOperationTotalShiftAccumulationValidator
        extends BaseShiftAccumulationValidator<TradeOperationTotalShiftAccumulation> {

    @Override
    public void onInsertOrUpdate() {
        // The base rules run before the sign test, so the first rule broken decides which message
        // is thrown.
        super.onInsertOrUpdate();

        TradeOperationTotalShiftAccumulation entity = getEntity();

        // Only negative totals fail: 0 and 100.00 pass, -0.01 throws ERR_800.
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0) {
            throw new ValidationException(Error.ERR_800,
                    "Сумма итоговых накоплений в смене не может быть меньше нуля");
        }
    }

}
