/*
 * Validates barcode entries on insert or update: the base checks run first, then a missing barcode
 * type and then missing barcode data each throw a ValidationException with ERR_800. The first
 * failing check stops the rest, so an entry lacking both fields reports only the type.
 */
package com.mivano.neofiscal.nfd.domain.validators.documententries;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.documententries.BarcodeEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;

public abstract class BarcodeEntryValidator<T extends BaseDataObject & BarcodeEntry> extends BaseDataObjectValidator<T> {

    @Override
    public void onInsertOrUpdate() {
        // The inherited checks run before the barcode-specific ones, so a base failure is reported
        // before any barcode field is examined.
        super.onInsertOrUpdate();

        T entity = getEntity();
        if (Is.equalNull(entity.getType())) {
            throw new ValidationException(ERR_800, "Тип штрих кода должен быть указан");
        }

        if (Is.equalNull(entity.getData())) {
            throw new ValidationException(ERR_800, "Штрих код должен быть указан");
        }
    }
}
