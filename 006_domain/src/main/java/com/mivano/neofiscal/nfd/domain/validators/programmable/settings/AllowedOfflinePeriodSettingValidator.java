/*
 * Validates an AllowedOfflinePeriodSetting on insert or update. It runs the inherited checks first
 * and then throws a ValidationException with ERR_800 when the setting carries no value.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.AllowedOfflinePeriodSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = AllowedOfflinePeriodSetting.class)
public class AllowedOfflinePeriodSettingValidator extends BaseSettingValidator<AllowedOfflinePeriodSetting> {

	@Override
	public void onInsertOrUpdate() {
		super.onInsertOrUpdate();

		AllowedOfflinePeriodSetting entity = getEntity();

		// The test goes through Is.equalNull on the value. An entity whose value is missing is
		// rejected here, with a message saying the offline-period value must be set.
		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800,
					"Значение настройки 'Разрешенный период работы в автономном режиме' должно быть задано");
		}
	}
}
