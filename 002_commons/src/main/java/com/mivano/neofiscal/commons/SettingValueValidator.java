/*
 * Accepts or rejects a setting value being read or written.
 */
package com.mivano.neofiscal.commons;

public interface SettingValueValidator {
  boolean isValidObject(Object obj);
}
