/*
 * Adds one rule to the inherited sum checks: the sum accumulated per payment type in a shift must
 * not be negative.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.shift;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationPaymentShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = TradeOperationPaymentShiftAccumulation.class)
public class TradeOperationPaymentShiftAccumulationValidator
        extends BaseShiftAccumulationValidator<TradeOperationPaymentShiftAccumulation> {

    @Override
    public void onInsertOrUpdate() {
        // The super call has to come first, so the inherited checks on the sum run before it is
        // compared here.
        super.onInsertOrUpdate();

        TradeOperationPaymentShiftAccumulation entity = getEntity();

        // Zero passes; any value below zero, such as -0.01, throws ERR_800.
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0) {
            throw new ValidationException(Error.ERR_800,
                    "Сумма накоплений по типу оплаты в смене не может быть меньше нуля");
        }
    }

}
