/*
 * Validates graphic entries on insert or update: after the base checks, the image bytes must pass
 * Is.empty and must be at most 524288 bytes. Each failure throws a ValidationException with
 * ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.documententries;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.documententries.GraphicEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;

public abstract class GraphicEntryValidator<T extends BaseDataObject & GraphicEntry> extends BaseDataObjectValidator<T> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        T entity = getEntity();
        // This check runs before the size check, so the length is read only from data that has
        // already passed it.
        if (Is.empty(entity.getData())) {
            throw new ValidationException(ERR_800, "Графическая информация не может быть пустой");
        }

        // 524288 is 512 × 1024; a 524288-byte image passes, while 524289 bytes fails and the limit
        // is put into the message through %s.
        int MAX_SIZE_IN_BYTES = 524288;
        if (entity.getData().length > MAX_SIZE_IN_BYTES) {
            throw new ValidationException(ERR_800, "Размер графической информации не может быть длиннее %s байт", MAX_SIZE_IN_BYTES);
        }
    }
}
