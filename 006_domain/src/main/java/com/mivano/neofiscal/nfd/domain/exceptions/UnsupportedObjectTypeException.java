/*
 * Validation exception with ERR_900 that names the rejected object's runtime class, or the word
 * null when the object is null.
 */
package com.mivano.neofiscal.nfd.domain.exceptions;

import com.mivano.neofiscal.nfd.domain.entities.enums.Error;

public class UnsupportedObjectTypeException extends ValidationException {

    public UnsupportedObjectTypeException(Object source) {
        super(Error.ERR_900, "Передан не поддерживаемый тип объекта: %s", source == null ? "null" : source.getClass().getName());
    }
}
