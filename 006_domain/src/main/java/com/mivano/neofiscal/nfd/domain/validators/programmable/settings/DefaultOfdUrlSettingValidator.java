/*
 * ValidatorFor binds DefaultOfdUrlSetting to this validator, whose empty body relies wholly on
 * BaseSettingValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DefaultOfdUrlSetting;

@ValidatorFor(validateableType = DefaultOfdUrlSetting.class)
public class DefaultOfdUrlSettingValidator extends BaseSettingValidator<DefaultOfdUrlSetting> {
}
