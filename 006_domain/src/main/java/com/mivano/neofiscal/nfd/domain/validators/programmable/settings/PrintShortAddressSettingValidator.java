/*
 * Registers a PrintShortAddressSetting validator through ValidatorFor; it declares nothing, so
 * BaseSettingValidator supplies every check it runs.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortAddressSetting;

@ValidatorFor(validateableType = PrintShortAddressSetting.class)
public class PrintShortAddressSettingValidator extends BaseSettingValidator<PrintShortAddressSetting> {
}
