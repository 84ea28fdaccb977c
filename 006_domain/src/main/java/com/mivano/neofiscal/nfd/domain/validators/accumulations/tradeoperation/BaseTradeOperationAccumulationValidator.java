/*
 * Checks the sum of a receipt's trade operation accumulation when it is inserted or updated. After
 * the parent class's checks, the sum must be present and have at most two decimal places, or a
 * ValidationException with ERR_800 is thrown. Subclasses for each concrete accumulation type call
 * this first, then add their own rules.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.tradeoperation;

import com.mivano.neofiscal.commons.utils.DecimalUtils;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.BaseTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

public abstract class BaseTradeOperationAccumulationValidator<T extends BaseTradeOperationAccumulation> extends BaseDataObjectValidator<T> {
    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        BaseTradeOperationAccumulation entity = getEntity();

        // Сумма накоплений должна быть задана
        if (Is.equalNull(entity.getSum()))
            throw new ValidationException(Error.ERR_800, "Сумма накоплений в чеке должна быть задана");

        // Точность суммы накоплений в чеке - 2 знака
        if (DecimalUtils.numberOfDecimalPlaces(entity.getSum()) > 2)
            throw new ValidationException(Error.ERR_800, "Допустимо не более двух знаков после запятой в сумме накоплений в чеке");
    }
}
