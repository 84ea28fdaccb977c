/*
 * Validates a receipt's accumulation for a section. The inherited rules check that the sum is
 * present and has at most two decimals, and this class adds that the sum may not be below zero,
 * reporting any failure with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.tradeoperation;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.SectionTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

@ValidatorFor(validateableType = SectionTradeOperationAccumulation.class)
public class SectionTradeOperationAccumulationValidator extends BaseTradeOperationAccumulationValidator<SectionTradeOperationAccumulation> {
    @Override
    public void onInsertOrUpdate() {
        // The base validation runs before the sign test, so the sum has already been checked for
        // presence.
        super.onInsertOrUpdate();

        SectionTradeOperationAccumulation entity = getEntity();

        // Сумма накоплений по секции в чеке не может быть меньше нуля
        if (entity.getSum().compareTo(BigDecimal.ZERO) < 0)
            throw new ValidationException(Error.ERR_800, "Сумма накоплений по секции в чеке не может быть меньше нуля");
    }
}
