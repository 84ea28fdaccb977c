/*
 * Validates TradeOperationDocumentNumberCounter on insert or update: the inherited null check
 * runs, then a negative value is rejected with ERR_800. Delete keeps only the null check.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.counters;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.TradeOperationDocumentNumberCounter;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = TradeOperationDocumentNumberCounter.class)
public class TradeOperationDocumentNumberCounterValidator extends BaseCounterValidator<TradeOperationDocumentNumberCounter> {
    @Override
    public void onInsertOrUpdate() {
        // Calling the parent first turns a null entity into ERR_800 instead of a
        // NullPointerException on getValue().
        super.onInsertOrUpdate();

        TradeOperationDocumentNumberCounter entity = getEntity();
        // Zero passes this check, while a value of -1 throws.
        if (entity.getValue() < 0) {
            throw new ValidationException(Error.ERR_800, "Значение счетчика номера торговой операции не может быть меньше нуля");
        }
    }
}
