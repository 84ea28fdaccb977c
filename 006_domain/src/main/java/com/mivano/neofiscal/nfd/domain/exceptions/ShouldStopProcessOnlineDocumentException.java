/*
 * Validation exception fixed to error ERR_900, whose only constructor formats the message with
 * String.format over the given arguments.
 */
package com.mivano.neofiscal.nfd.domain.exceptions;

import com.mivano.neofiscal.nfd.domain.entities.enums.Error;

public class ShouldStopProcessOnlineDocumentException extends ValidationException {


    public ShouldStopProcessOnlineDocumentException(String message, Object... args) {
        super(Error.ERR_900, message, args);
    }
}
