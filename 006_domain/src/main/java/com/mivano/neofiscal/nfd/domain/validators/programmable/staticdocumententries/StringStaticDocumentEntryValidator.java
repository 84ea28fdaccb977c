/*
 * Checks a string static document entry on insert or update. It runs the inherited string entry
 * checks, then rejects the entity with an ERR_800 ValidationException when no location in the
 * document is set.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.staticdocumententries;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.StringStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.documententries.StringEntryValidator;

@ValidatorFor(validateableType = StringStaticDocumentEntry.class)
public class StringStaticDocumentEntryValidator extends StringEntryValidator<StringStaticDocumentEntry> {

    @Override
    public void onInsertOrUpdate() {
        // Inherited string checks run before the location rule, so their failures surface first.
        super.onInsertOrUpdate();

        final StringStaticDocumentEntry entity = this.getEntity();

        if (Is.equalNull(entity.getLocation())) {
            throw new ValidationException(Error.ERR_800, "Положение строки в документе должно быть задано");
        }
    }

}
