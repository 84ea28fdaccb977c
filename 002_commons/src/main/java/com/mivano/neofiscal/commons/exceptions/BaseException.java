/*
 * Abstract unchecked exception that carries an arbitrary key object beside the usual message and
 * cause; subclasses read it through the protected getKey.
 */
package com.mivano.neofiscal.commons.exceptions;

public abstract class BaseException extends RuntimeException {

  public BaseException(Object key) {
    this.key = key;
  }

  public BaseException(Object key, String message) {
    super(message);
    this.key = key;
  }

  public BaseException(Object key, String message, Throwable cause) {
    super(message, cause);
    this.key = key;
  }

  public BaseException(Object key, Throwable cause) {
    super(cause);
    this.key = key;
  }

  protected Object getKey() {
    return key;
  }

  private final Object key;
}
