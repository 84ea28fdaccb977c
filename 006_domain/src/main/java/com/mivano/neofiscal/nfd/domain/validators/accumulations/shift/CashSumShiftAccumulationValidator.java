/*
 * Adds one rule to the inherited sum checks: the cash sum accumulated in a shift must not be
 * negative.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.shift;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.CashSumShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = CashSumShiftAccumulation.class)
public class CashSumShiftAccumulationValidator extends BaseShiftAccumulationValidator<CashSumShiftAccumulation> {

    @Override
    public void onInsertOrUpdate() {
        // The inherited checks run first, so a sum they reject never reaches the sign test below.
        super.onInsertOrUpdate();

        CashSumShiftAccumulation entity = getEntity();

        // compareTo ignores scale, so 0 and -0.00 pass while -0.01 is rejected.
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0) {
            throw new ValidationException(Error.ERR_800,
                    "Сумма накоплений по денежной наличности в смене не может быть меньше нуля");
        }
    }

}
