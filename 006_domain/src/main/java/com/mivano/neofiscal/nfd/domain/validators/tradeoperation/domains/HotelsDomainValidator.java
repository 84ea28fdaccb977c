/*
 * Requires a hotel domain to carry an account number of at most 255 characters, checked after the
 * inherited validation. Either breach raises an ERR_800 ValidationException.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.domains;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.HotelsDomain;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = HotelsDomain.class)
public class HotelsDomainValidator extends BaseDomainValidator<HotelsDomain> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        final HotelsDomain entity = this.getEntity();

        // An empty account number is rejected here, before its length is read.
        if (Is.empty(entity.getAccountNumber())) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Сфера деятельности. Номер счета должен быть указан"
            );
        }

        // This runs only once the empty check has passed, so a length of 255 is accepted and 256
        // is rejected.
        if (entity.getAccountNumber().length() > 255) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Сфера деятельности. Номер счета не может быть длиннее 255 символов"
            );
        }

    }

}
