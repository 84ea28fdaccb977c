package com.mivano.neofiscal.nfd.domain.validators;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.State;

/**
 * Валидатор сущности состояния.
 */
@ValidatorFor(validateableType = State.class)
public class StateValidator extends BaseDataObjectValidator<State> {
}
