package com.mivano.neofiscal.nfd.domain.validators;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.Shift;

/**
 * валидатор сущности смены.
 */
@ValidatorFor(validateableType = Shift.class)
public class ShiftValidator extends BaseDataObjectValidator<Shift> {
}
