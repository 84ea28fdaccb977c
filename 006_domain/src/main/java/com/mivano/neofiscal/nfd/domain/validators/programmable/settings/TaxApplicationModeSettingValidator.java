/*
 * Ties TaxApplicationModeSetting to this validator via ValidatorFor; the empty body leaves all
 * checking to the inherited BaseSettingValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.TaxApplicationModeSetting;

@ValidatorFor(validateableType = TaxApplicationModeSetting.class)
public class TaxApplicationModeSettingValidator extends BaseSettingValidator<TaxApplicationModeSetting> {
}
