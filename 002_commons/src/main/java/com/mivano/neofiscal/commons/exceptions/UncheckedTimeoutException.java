/*
 * Unchecked timeout exception whose every constructor passes a null key to BaseException.
 */
package com.mivano.neofiscal.commons.exceptions;

public class UncheckedTimeoutException extends BaseException {

  public UncheckedTimeoutException() {
    super(null);
  }

  public UncheckedTimeoutException(String message) {
    super(null, message);
  }

  public UncheckedTimeoutException(Throwable cause) {
    super(null, cause);
  }
}
