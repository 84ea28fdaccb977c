/*
 * Validates a TaxGroup on insert or update: after the base checks, the tax type, taxation type and
 * percent must each be present. The percent must then have at most three decimal places and lie
 * between 0 and 100 inclusive. Checks run in this order and the first failure throws
 * ValidationException with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable;

import com.mivano.neofiscal.commons.utils.DecimalUtils;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

import java.math.BigDecimal;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;

@ValidatorFor(validateableType = TaxGroup.class)
public class TaxGroupValidator extends BaseDataObjectValidator<TaxGroup> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        TaxGroup entity = getEntity();

        if (Is.equalNull(entity.getType())) {
            throw new ValidationException(ERR_800, "Тип налога должен быть указан");
        }

        if (Is.equalNull(entity.getTaxationType())) {
            throw new ValidationException(ERR_800, "Тип налогообложения должен быть указан");
        }

        // The null check on the percent has to come before the scale and range checks, which all
        // call methods on it.
        if (Is.equalNull(entity.getPercent())) {
            throw new ValidationException(ERR_800, "Процентная ставка по налогу должна быть указана");
        }

        // The limit applies to the count returned by DecimalUtils.numberOfDecimalPlaces; a count
        // of 3 passes and 4 fails.
        if (DecimalUtils.numberOfDecimalPlaces(entity.getPercent()) > 3) {
            throw new ValidationException(ERR_800, "Процентная ставка по налогу должна содержать не более трех знаков после запятой");
        }

        // BigDecimal.compareTo ignores scale, so 0 and 0.000 both pass, while -0.001 fails.
        if (entity.getPercent().compareTo(BigDecimal.ZERO) < 0) {
            throw new ValidationException(ERR_800, "Процентная ставка по налогу должна быть больше или равна нулю");
        }

        // The upper bound is inclusive: 100 and 100.000 pass, and 100.001 fails.
        if (entity.getPercent().compareTo(BigDecimal.valueOf(100)) > 0) {
            throw new ValidationException(ERR_800, "Процентная ставка по налогу должна быть меньше или равна ста");
        }
    }
}
