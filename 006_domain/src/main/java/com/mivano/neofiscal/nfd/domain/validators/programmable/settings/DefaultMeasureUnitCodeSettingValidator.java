/*
 * Checks a DefaultMeasureUnitCodeSetting on insert or update. After the base checks it requires a
 * value and limits that value's length to five characters. Each failure throws a
 * ValidationException with ERR_800, and the first failing check stops the rest.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DefaultMeasureUnitCodeSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = DefaultMeasureUnitCodeSetting.class)
public class DefaultMeasureUnitCodeSettingValidator extends BaseSettingValidator<DefaultMeasureUnitCodeSetting> {

	@Override
	public void onInsertOrUpdate() {
		super.onInsertOrUpdate();

		DefaultMeasureUnitCodeSetting entity = getEntity();

		// This test must come before the length test, because calling length() on a missing value
		// would end in a NullPointerException instead of a validation error.
		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800,
					"Значение настройки 'Код единицы измерения товара или услуги' должно быть задано");
		}

		// The limit is inclusive: a five-character code passes, while a six-character one such as
		// "123456" is rejected.
		if (entity.getValue().length() > 5) {
			throw new ValidationException(Error.ERR_800, "Код единицы измерения товара или услуги не может превышать 5 символов.");
		}
	}
}
