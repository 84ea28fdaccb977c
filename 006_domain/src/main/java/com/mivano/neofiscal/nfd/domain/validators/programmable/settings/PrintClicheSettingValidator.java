/*
 * Registers, through @ValidatorFor, a validator for PrintClicheSetting that adds nothing to the
 * checks it inherits from BaseSettingValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintClicheSetting;

@ValidatorFor(validateableType = PrintClicheSetting.class)
public class PrintClicheSettingValidator extends BaseSettingValidator<PrintClicheSetting> {
}
