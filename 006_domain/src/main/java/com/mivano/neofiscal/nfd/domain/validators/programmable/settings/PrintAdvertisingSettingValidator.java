/*
 * Rejects a PrintAdvertisingSetting that has no value when it is inserted or updated. It runs the
 * inherited validation first and then raises ERR_800 for the missing value.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintAdvertisingSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = PrintAdvertisingSetting.class)
public class PrintAdvertisingSettingValidator extends BaseSettingValidator<PrintAdvertisingSetting> {

	@Override
	public void onInsertOrUpdate() {
		// Inherited checks go first, so their errors take precedence over the missing-value error
		// below.
		super.onInsertOrUpdate();

		PrintAdvertisingSetting entity = getEntity();

		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800, "Значение настройки 'Печать рекламного текста' должно быть задано");
		}
	}
}
