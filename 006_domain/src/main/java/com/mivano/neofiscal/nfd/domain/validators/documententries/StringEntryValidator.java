/*
 * Validates string entries on insert or update: after the base checks, the text must pass
 * Is.equalNull, be at most 255 characters long, and have a font type. Each failure throws
 * ValidationException with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.documententries;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.documententries.StringEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;

public abstract class StringEntryValidator<T extends BaseDataObject & StringEntry> extends BaseDataObjectValidator<T> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        T entity = getEntity();

        // This must precede the length check, which calls length() on the data.
        if (Is.equalNull(entity.getData())) {
            throw new ValidationException(ERR_800, "Строка не может быть пустой");
        }

        // String.length() counts UTF-16 units, so exactly 255 passes and 256 fails.
        if (entity.getData().length() > 255) {
            throw new ValidationException(ERR_800, "Строка не может быть длинее 255 символов");
        }

        // The font type is checked last, so problems with the text are reported first.
        if (Is.equalNull(entity.getFontType())) {
            throw new ValidationException(ERR_800, "Тип шрифта должен быть задан");
        }
    }
}
