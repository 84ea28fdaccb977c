/*
 * Validates a PrintCustomerInfoSetting on insert or update. It defers to the base validator first
 * and then fails with ERR_800 if the value is absent.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintCustomerInfoSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = PrintCustomerInfoSetting.class)
public class PrintCustomerInfoValidator extends BaseSettingValidator<PrintCustomerInfoSetting> {

	@Override
	public void onInsertOrUpdate() {
		super.onInsertOrUpdate();

		PrintCustomerInfoSetting entity = getEntity();

		// The only rule this setting adds is presence; no particular value is checked, so any
		// value that is set passes.
		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800, "Значение настройки 'Печать информации о покупателе' должно быть задано");
		}
	}
}
