/*
 * Validator bound by @ValidatorFor to MoneyPlacementDocumentNumberCounter; each insert or update
 * first runs the inherited counter checks and then refuses a negative counter value with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.counters;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.MoneyPlacementDocumentNumberCounter;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = MoneyPlacementDocumentNumberCounter.class)
public class MoneyPlacementDocumentNumberCounterValidator extends BaseCounterValidator<MoneyPlacementDocumentNumberCounter> {
    @Override
    public void onInsertOrUpdate() {
        // Keeps the base checks ahead of reading the entity.
        super.onInsertOrUpdate();

        var entity = getEntity();

        // Only negatives fail: 0 and 5 pass, -3 throws.
        if (entity.getValue() < 0) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Значение счетчика номера служебной операции не может быть меньше нуля"
            );
        }
    }
}
