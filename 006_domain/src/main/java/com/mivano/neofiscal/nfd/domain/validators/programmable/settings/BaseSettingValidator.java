/*
 * Abstract parent that limits the validated type to BaseSetting subclasses; it adds no checks, so
 * super calls reach BaseDataObjectValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.programmable.settings;

import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.base.BaseSetting;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

public abstract class BaseSettingValidator<T extends BaseSetting> extends BaseDataObjectValidator<T>{

}
