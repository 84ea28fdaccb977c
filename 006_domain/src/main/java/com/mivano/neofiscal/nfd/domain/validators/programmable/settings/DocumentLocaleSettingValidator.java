/*
 * Validates a DocumentLocaleSetting when it is inserted or updated. Beyond the inherited checks,
 * it only requires that a value is present, and it raises ERR_800 otherwise.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentLocaleSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

@ValidatorFor(validateableType = DocumentLocaleSetting.class)
public class DocumentLocaleSettingValidator extends BaseSettingValidator<DocumentLocaleSetting> {

	@Override
	public void onInsertOrUpdate() {
		// The base checks run first; if they throw, the value check below is never reached.
		super.onInsertOrUpdate();

		DocumentLocaleSetting entity = getEntity();

		if (Is.equalNull(entity.getValue())) {
			throw new ValidationException(Error.ERR_800,
					"Значение настройки 'Язык локализации документа' должно быть задано");
		}
	}
}
