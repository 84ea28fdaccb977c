package com.mivano.neofiscal.nfd.domain.validators;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.KKM;

/**
 * валидатор сущности ккм
 */
@ValidatorFor(validateableType = KKM.class)
public class KKMValidator extends BaseDataObjectValidator<KKM> {
}
