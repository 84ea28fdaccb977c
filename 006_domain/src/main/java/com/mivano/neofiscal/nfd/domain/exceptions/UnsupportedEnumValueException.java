/*
 * Validation error ERR_900 naming the enum constant a caller could not handle.
 */
package com.mivano.neofiscal.nfd.domain.exceptions;

import com.mivano.neofiscal.nfd.domain.entities.enums.Error;

public class UnsupportedEnumValueException extends ValidationException {

    public UnsupportedEnumValueException(Enum<?> value) {
        // getDeclaringClass keeps constants with bodies reported under their enum, as
        // "java.time.DayOfWeek.MONDAY"; null prints "null".
        super(Error.ERR_900, "Передано не поддерживаемое значение перечисления: %s", value == null ? "null" : value.getDeclaringClass().getName() + "." + value.name());
    }
}
