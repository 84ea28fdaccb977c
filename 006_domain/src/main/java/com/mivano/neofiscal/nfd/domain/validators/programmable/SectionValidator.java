/*
 * Validates a Section on insert or update: after the base checks, its code must pass Is.empty and
 * be at most 255 characters long. Each failure throws ValidationException with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;

@ValidatorFor(validateableType = Section.class)
public class SectionValidator extends BaseDataObjectValidator<Section> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        Section entity = getEntity();

        // This runs first so that the length check below reads only a code that has already passed
        // it.
        if (Is.empty(entity.getCode())) {
            throw new ValidationException(ERR_800, "Код секции должен быть указан");
        }

        // Exactly 255 characters passes, and 256 fails.
        if (entity.getCode().length() > 255) {
            throw new ValidationException(ERR_800, "Код секции не может превышать 255 символов");
        }
    }
}
