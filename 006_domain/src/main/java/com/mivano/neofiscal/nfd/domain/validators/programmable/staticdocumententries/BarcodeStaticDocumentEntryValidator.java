/*
 * Checks a barcode static document entry on insert or update. It first runs the inherited barcode
 * entry checks, then rejects the entity with an ERR_800 ValidationException when its location in
 * the document is null.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.staticdocumententries;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.BarcodeStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.domain.validators.documententries.BarcodeEntryValidator;

@ValidatorFor(validateableType = BarcodeStaticDocumentEntry.class)
public class BarcodeStaticDocumentEntryValidator extends BarcodeEntryValidator<BarcodeStaticDocumentEntry> {

    @Override
    public void onInsertOrUpdate() {
        // The inherited checks run first, so any failure there is raised before the location rule
        // is reached.
        super.onInsertOrUpdate();

        final BarcodeStaticDocumentEntry entity = this.getEntity();

        if (Is.equalNull(entity.getLocation())) {
            throw new ValidationException(Error.ERR_800, "Положение строки в документе должно быть задано");
        }
    }

}
