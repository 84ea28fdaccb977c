/*
 * ValidatorFor binds HeaderLocationSetting to this validator, whose empty body relies wholly on
 * BaseSettingValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.HeaderLocationSetting;

@ValidatorFor(validateableType = HeaderLocationSetting.class)
public class HeaderLocationSettingValidator extends BaseSettingValidator<HeaderLocationSetting> {
}
