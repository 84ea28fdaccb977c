/*
 * Adds one rule to the inherited sum checks: the sum accumulated per section in a shift must not
 * be negative.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.shift;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationSectionShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = TradeOperationSectionShiftAccumulation.class)
public class TradeOperationSectionShiftAccumulationValidator
        extends BaseShiftAccumulationValidator<TradeOperationSectionShiftAccumulation> {

    @Override
    public void onInsertOrUpdate() {
        // Running the base checks first means any error they find is reported instead of the sign
        // error below.
        super.onInsertOrUpdate();

        TradeOperationSectionShiftAccumulation entity = getEntity();

        // compareTo against zero ignores scale, so 0.0 and 0.00 both pass and -1.00 fails.
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0) {
            throw new ValidationException(Error.ERR_800,
                    "Сумма накоплений по секции в смене не может быть меньше нуля");
        }
    }

}
