/*
 * Registers, via ValidatorFor, a GeneralModifier validator with an empty body, so only
 * BaseDataObjectValidator's inherited checks apply to these entries.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.entries;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.GeneralModifier;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

@ValidatorFor(validateableType = GeneralModifier.class)
public class GeneralModifierValidator extends BaseDataObjectValidator<GeneralModifier> {
}
