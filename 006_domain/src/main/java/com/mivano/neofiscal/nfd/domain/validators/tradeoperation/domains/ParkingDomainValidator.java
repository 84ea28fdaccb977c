/*
 * Requires both a start and an end date-time on a parking domain, checked after the inherited
 * validation. An ERR_800 ValidationException is thrown when either one is null.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.domains;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.ParkingDomain;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = ParkingDomain.class)
public class ParkingDomainValidator extends BaseDomainValidator<ParkingDomain> {

    @Override
    public void onInsertOrUpdate() {
        super.onInsertOrUpdate();

        final ParkingDomain entity = this.getEntity();

        // Start is checked before end, so when both are missing, the reported failure comes from
        // this check.
        if (Is.equalNull(entity.getStartDateTime())) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Сфера деятельности. Дата и время должны быть указаны"
            );
        }

        // Both checks use the same message, so the exception text alone does not tell which
        // date-time was missing.
        if (Is.equalNull(entity.getEndDateTime())) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Сфера деятельности. Дата и время должны быть указаны"
            );
        }
    }

}
