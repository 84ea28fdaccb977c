/*
 * Validation exception fixed to error code ERR_900; callers supply only the message and its
 * arguments.
 */
package com.mivano.neofiscal.nfd.domain.exceptions;

import com.mivano.neofiscal.nfd.domain.entities.enums.Error;

public class ShouldGoOfflineException extends ValidationException {

    public ShouldGoOfflineException(String message, Object... args) {
        super(Error.ERR_900, message, args);
    }
}
