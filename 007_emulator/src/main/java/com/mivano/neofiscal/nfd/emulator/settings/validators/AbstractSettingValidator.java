/*
 * Adapts a typed isValid check to untyped isValidObject calls through an unchecked cast of the
 * argument.
 */
package com.mivano.neofiscal.nfd.emulator.settings.validators;

import com.mivano.neofiscal.commons.SettingValueValidator;

public abstract class AbstractSettingValidator<T> implements SettingValueValidator {

    public abstract boolean isValid(T value);

    public boolean isValidObject(Object source){
        return isValid((T)source);
    }
}
