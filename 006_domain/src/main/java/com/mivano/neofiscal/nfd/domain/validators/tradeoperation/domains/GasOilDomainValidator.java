/*
 * Validates a gas-and-oil domain on insert or update, after the inherited checks. The correction
 * number, card number and correction sum are all optional, and each rule applies only when its
 * value is present. A breach raises an ERR_800 ValidationException whose message describes the
 * broken rule.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.domains;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.GasOilDomain;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = GasOilDomain.class)
public class GasOilDomainValidator extends BaseDomainValidator<GasOilDomain> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        final GasOilDomain entity = this.getEntity();

        // An empty or absent correction number skips the length limit. A number of 255 characters
        // passes and one of 256 fails.
        if (Is.notEmpty(entity.getCorrectionNumber())) {
            if (entity.getCorrectionNumber().length() > 255) {
                throw new ValidationException(
                        Error.ERR_800,
                        "Сфера деятельности. Номер не может быть длиннее 255 символов"
                );
            }
        }

        // The card number follows the same rule: the length is read only when a value is present.
        if (Is.notEmpty(entity.getCardNumber())) {
            if (entity.getCardNumber().length() > 255) {
                throw new ValidationException(
                        Error.ERR_800,
                        "Сфера деятельности. Номер карты не может быть длиннее 255 символов"
                );
            }
        }

        // A null correction sum is allowed. Zero passes, and any negative amount, such as -1.50,
        // is rejected.
        if (Is.notNull(entity.getCorrectionSum())) {
            if (entity.getCorrectionSum().compareTo(BigDecimal.ZERO) < 0) {
                throw new ValidationException(
                        Error.ERR_800,
                        "Сфера деятельности. Сумма должна быть больше или равна нулю"
                );
            }
        }
    }

}
