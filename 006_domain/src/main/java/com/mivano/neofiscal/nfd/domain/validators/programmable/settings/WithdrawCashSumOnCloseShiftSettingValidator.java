/*
 * Validates a WithdrawCashSumOnCloseShiftSetting on insert or update. It runs the inherited checks
 * and then throws a ValidationException with ERR_800 when the setting has no value.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.WithdrawCashSumOnCloseShiftSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = WithdrawCashSumOnCloseShiftSetting.class)
public class WithdrawCashSumOnCloseShiftSettingValidator
		extends BaseSettingValidator<WithdrawCashSumOnCloseShiftSetting> {

	@Override
	public void onInsertOrUpdate() {
		// The base validator runs first; if it fails, the value check that follows is skipped.
		super.onInsertOrUpdate();

		WithdrawCashSumOnCloseShiftSetting entity = getEntity();

		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800,
					"Значение настройки 'Изъятие денежной наличности при закрытии смены' должно быть задано");
		}
	}
}
