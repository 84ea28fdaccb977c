/*
 * Accepts every Integer, null included: isValid always returns true.
 */
package com.mivano.neofiscal.nfd.emulator.settings.validators;

public class IntegerValidator extends AbstractSettingValidator<Integer> {
    @Override
    public boolean isValid(Integer source) {
        return true;
    }
}
