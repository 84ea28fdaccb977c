/*
 * Registers, via ValidatorFor, a ModifierItem validator with an empty body, so only
 * BaseDataObjectValidator's inherited checks apply to it.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.entries;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

@ValidatorFor(validateableType = ModifierItem.class)
public class ModifierItemValidator extends BaseDataObjectValidator<ModifierItem> {
}
