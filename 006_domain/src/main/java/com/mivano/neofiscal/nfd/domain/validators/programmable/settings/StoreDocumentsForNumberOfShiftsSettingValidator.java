/*
 * Validates a StoreDocumentsForNumberOfShiftsSetting, whose value is read as a count of shifts.
 * After the base checks it requires the value to be present and to lie between 0 and 255
 * inclusive. Each violation throws a ValidationException with ERR_800, and the checks stop at the
 * first one that fails.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.StoreDocumentsForNumberOfShiftsSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = StoreDocumentsForNumberOfShiftsSetting.class)
public class StoreDocumentsForNumberOfShiftsSettingValidator
		extends BaseSettingValidator<StoreDocumentsForNumberOfShiftsSetting> {

	@Override
	public void onInsertOrUpdate() {
		super.onInsertOrUpdate();

		StoreDocumentsForNumberOfShiftsSetting entity = getEntity();

		// This check precedes the comparisons, so a missing value is reported as a validation
		// error rather than failing inside them.
		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800,
					"Значение настройки 'Хранить документы за количество смен' должно быть задано");
		}

		// Zero is allowed, so the smallest accepted count is 0; a value of -1 is rejected here.
		if (entity.getValue() < 0) {
			throw new ValidationException(Error.ERR_800, "Количество смен не может быть меньше нуля");
		}

		// 255 passes and 256 fails, which together with the check above gives the range 0 to 255.
		if (entity.getValue() > 255) {
			throw new ValidationException(Error.ERR_800, "Количество смен должно быть не более 255");
		}
	}
}
