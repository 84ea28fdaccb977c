/*
 * Validates a receipt's accumulation for a payment type. The shared base checks on presence and
 * two-decimal precision run first, and then a negative sum is refused with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.tradeoperation;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.PaymentTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = PaymentTradeOperationAccumulation.class)
public class PaymentTradeOperationAccumulationValidator extends BaseTradeOperationAccumulationValidator<PaymentTradeOperationAccumulation> {
    @Override
    public void onInsertOrUpdate() {
        // The order matters: the inherited checks on the sum must run before the sign test reads
        // it.
        super.onInsertOrUpdate();

        PaymentTradeOperationAccumulation entity = getEntity();

        // Сумма накоплений по типу оплаты в чеке не может быть меньше нуля
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0)
            throw new ValidationException(Error.ERR_800, "Сумма накоплений по типу оплаты в чеке не может быть меньше нуля");
    }
}
