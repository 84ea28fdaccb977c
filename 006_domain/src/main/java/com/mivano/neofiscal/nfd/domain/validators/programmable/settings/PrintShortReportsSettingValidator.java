/*
 * Validates a PrintShortReportsSetting on insert or update. After the base checks it requires a
 * value and throws a ValidationException with ERR_800 when there is none.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortReportsSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = PrintShortReportsSetting.class)
public class PrintShortReportsSettingValidator extends BaseSettingValidator<PrintShortReportsSetting> {

	@Override
	public void onInsertOrUpdate() {
		super.onInsertOrUpdate();

		PrintShortReportsSetting entity = getEntity();

		// Any value passes this check as long as Is.equalNull does not hold for it; this class
		// applies no range or format rule.
		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800,
					"Значение настройки 'Печать сокращенного отчета' должно быть задано");
		}
	}
}
