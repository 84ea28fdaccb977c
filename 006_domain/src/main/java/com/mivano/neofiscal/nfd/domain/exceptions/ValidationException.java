/*
 * Base domain validation exception that stores an Error as the key of BaseException and exposes
 * that error and its numeric code.
 */
package com.mivano.neofiscal.nfd.domain.exceptions;

import com.mivano.neofiscal.commons.exceptions.BaseException;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;

public class ValidationException extends BaseException {

    /**
     * The cast holds because every constructor here passes an Error to the superclass as the key.
     */
    public Error getError() {
        return (Error) getKey();
    }

    public int getCode() {
        return getError().getCode();
    }

    public ValidationException(Error error) {
        super(error);
    }

    /**
     * The message is built with String.format, so any percent sign in the pattern needs a matching
     * argument.
     */
    public ValidationException(Error error, String message, Object... args) {
        super(error, String.format(message, args));
    }

    public ValidationException(Error error, String message, Throwable cause) {
        super(error, message, cause);
    }

    public ValidationException(Error error, Throwable cause) {
        super(error, cause);
    }

	/**
	 * Used when no specific error is given, so the key defaults to ERR_900.
	 */
	public ValidationException(String message, Object... args) {
		super(Error.ERR_900, String.format(message, args));
	}

}
