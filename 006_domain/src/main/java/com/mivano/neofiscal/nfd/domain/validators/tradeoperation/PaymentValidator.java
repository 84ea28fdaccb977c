/*
 * Validates a payment's sum on insert or update, after the inherited data-object checks. A missing
 * sum and a negative sum each raise an ERR_800 ValidationException.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

import java.math.BigDecimal;

@ValidatorFor(validateableType = Payment.class)
public class PaymentValidator extends BaseDataObjectValidator<Payment> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        final Payment entity = this.getEntity();

        if (Is.equalNull(entity.getSum())) {
            throw new ValidationException(Error.ERR_800, "Сумма платежа должна быть задана");
        }

        // This check is reached only when the null check passed. compareTo ignores scale, so 0 and
        // 0.00 are both accepted while -0.01 is rejected.
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0) {
            throw new ValidationException(Error.ERR_800, "Сумма платежа не может быть меньше нуля");
        }
    }

}
