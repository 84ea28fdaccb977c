/*
 * Adds one rule to the inherited sum checks: the total accumulated per section in a shift must not
 * be negative.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.shift;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationSectionTotalShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = TradeOperationSectionTotalShiftAccumulation.class)
public class TradeOperationSectionTotalShiftAccumulationValidator
        extends BaseShiftAccumulationValidator<TradeOperationSectionTotalShiftAccumulation> {

    @Override
    public void onInsertOrUpdate() {
        // The base checks must precede the comparison, since they reject a missing sum and one
        // with more than two decimal places.
        super.onInsertOrUpdate();

        TradeOperationSectionTotalShiftAccumulation entity = getEntity();

        // A total of 0 passes and -0.10 is rejected, because only a negative compareTo result
        // throws.
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0) {
            throw new ValidationException(Error.ERR_800,
                    "Сумма итоговых накоплений по секции в смене не может быть меньше нуля");
        }
    }

}
