/*
 * Validates a taxi domain after the inherited checks. The car number and current fee must be
 * present, and the fee must not be negative. Each breach raises an ERR_800 ValidationException.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.domains;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.TaxiDomain;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = TaxiDomain.class)
public class TaxiDomainValidator extends BaseDomainValidator<TaxiDomain> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        final TaxiDomain entity = this.getEntity();

        if (Is.equalNull(entity.getCarNumber())) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Сфера деятельности. Номер машины должен быть заполнен"
            );
        }

        // The fee's null check must come before the sign check, because compareTo on a null fee
        // would throw NullPointerException instead of a ValidationException.
        if (Is.equalNull(entity.getCurrentFee())) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Сфера деятельности. Текущая плата должна быть указана"
            );
        }

        // Zero is accepted, so a fee of 0.00 passes while -0.01 fails.
        if (entity.getCurrentFee().compareTo(BigDecimal.ZERO) < 0) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Сфера деятельности. Текущая плата должна быть больше или равна нулю"
            );
        }

    }

}
