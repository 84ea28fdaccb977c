/*
 * Validates a DocumentWidthSetting, whose messages read the value as characters per line. The
 * value must be present and lie between 36 and 255 inclusive. Each breach throws a
 * ValidationException with ERR_800, and these checks run only after the base checks pass.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentWidthSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = DocumentWidthSetting.class)
public class DocumentWidthSettingValidator extends BaseSettingValidator<DocumentWidthSetting> {

	@Override
	public void onInsertOrUpdate() {
		super.onInsertOrUpdate();
		DocumentWidthSetting entity = getEntity();

		// This runs first so that the numeric comparisons below never meet a missing value.
		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800, "Значение настройки 'Ширина документа' должно быть задано");
		}

		// Both bounds are inclusive: 36 and 255 pass, while 35 and 256 fail.
		if (entity.getValue() < 36) {
			throw new ValidationException(Error.ERR_800,
					"Количество символов в строке должно быть не менее 36 символов");
		}

		if (entity.getValue() > 255) {
			throw new ValidationException(Error.ERR_800, "Количество символов в строке должно быть не более 255 символов");
		}
	}
}
