/*
 * Holds, for one setting, its property key, the class it parses to, an optional validator and a
 * default value; BaseApplicationSettings reads all four when parsing, validating and writing.
 */
package com.mivano.neofiscal.commons;

public final class SettingDescription<T> {
  public SettingDescription(String settingKey, Class<T> valueType, SettingValueValidator valueValidator, Object defaultValue) {
    key = settingKey;
    type = valueType;
    validator = valueValidator;
    // The default is typed Object, so nothing checks it against T.
    Default = defaultValue;
  }

  public String getKey() {
    return key;
  }

  private void setKey(String key) {
    this.key = key;
  }

  public Class<T> getType() {
    return type;
  }

  private void setType(Class<T> type) {
    this.type = type;
  }

  public SettingValueValidator getValidator() {
    return validator;
  }

  private void setValidator(SettingValueValidator validator) {
    this.validator = validator;
  }

  public Object getDefault() {
    return Default;
  }

  private void setDefault(Object Default) {
    this.Default = Default;
  }

  private String key;
  private Class<T> type;
  private SettingValueValidator validator;
  private Object Default;
}
