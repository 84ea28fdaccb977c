/*
 * Validates a RoundingMethodSetting on insert or update. Base validation runs first, and a missing
 * value then raises a ValidationException with ERR_800.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.RoundingMethodSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = RoundingMethodSetting.class)
public class RoundingMethodSettingValidator extends BaseSettingValidator<RoundingMethodSetting> {

	@Override
	public void onInsertOrUpdate() {
		super.onInsertOrUpdate();

		RoundingMethodSetting entity = getEntity();

		// This validator checks only that a value is set; which rounding method is chosen is not
		// checked here.
		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800,
					"Значение настройки 'Метод округления стоимости позиции' должно быть задано");
		}
	}
}
