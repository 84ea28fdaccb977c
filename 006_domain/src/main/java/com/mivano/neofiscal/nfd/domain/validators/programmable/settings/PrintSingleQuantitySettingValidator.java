/*
 * Validates a PrintSingleQuantitySetting during insert or update. It calls the inherited checks
 * and then demands a value, failing with ERR_800 when the value is missing.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintSingleQuantitySetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = PrintSingleQuantitySetting.class)
public class PrintSingleQuantitySettingValidator extends BaseSettingValidator<PrintSingleQuantitySetting> {

	@Override
	public void onInsertOrUpdate() {
		super.onInsertOrUpdate();

		PrintSingleQuantitySetting entity = getEntity();

		// Only presence is enforced here; this validator does not inspect what the value actually
		// is.
		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800,
					"Значение настройки 'Печать единичного количества' должно быть задано");
		}
	}
}
