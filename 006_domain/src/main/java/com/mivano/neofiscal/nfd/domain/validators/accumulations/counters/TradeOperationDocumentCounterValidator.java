/*
 * Validates TradeOperationDocumentCounter on insert or update, rejecting a negative counter value
 * with ERR_800 after the inherited null check.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.counters;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.TradeOperationDocumentCounter;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = TradeOperationDocumentCounter.class)
public class TradeOperationDocumentCounterValidator extends BaseCounterValidator<TradeOperationDocumentCounter> {
    @Override
    public void onInsertOrUpdate() {
        // Runs the inherited null-entity check first, so getValue() below is never called on a
        // null entity.
        super.onInsertOrUpdate();

        TradeOperationDocumentCounter entity = getEntity();
        // Only negative values fail; 0 and any positive value are accepted.
        if (entity.getValue() < 0) {
            throw new ValidationException(Error.ERR_800, "Значение счетчика количества торговых операций не может быть меньше нуля");
        }
    }
}
