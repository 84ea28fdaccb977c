/*
 * Validates the sum of a shift accumulation on insert or update, throwing ValidationException with
 * ERR_800 at the first broken rule: the sum must be given and may have at most two decimal places.
 * Each type-specific validator below extends this class and calls this method before its own sign
 * check.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.shift;

import com.mivano.neofiscal.commons.utils.DecimalUtils;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.BaseShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

public class BaseShiftAccumulationValidator<T extends BaseShiftAccumulation> extends BaseDataObjectValidator<T> {

    @Override
    public void onInsertOrUpdate() {
        // The parent's checks run before the sum rules here, so a failure there stops this method
        // before the sum is read.
        super.onInsertOrUpdate();

        T entity = getEntity();

        if (Is.equalNull(entity.getSum())) {
            throw new ValidationException(Error.ERR_800,
                    "Сумма накоплений в смене должна быть задана");
        } else if (DecimalUtils.numberOfDecimalPlaces(entity.getSum()) > 2) {
            throw new ValidationException(Error.ERR_800,
                    "Допустимо не более двух знаков после запятой в сумме накоплений в смене");
        }
    }

}
