/*
 * Registers, via ValidatorFor, an Operator validator that adds no rules beyond those of
 * BaseDataObjectValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

@ValidatorFor(validateableType = Operator.class)
public class OperatorValidator extends BaseDataObjectValidator<Operator> {
}
