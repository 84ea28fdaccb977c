/*
 * Loads settings from a properties file, parses them into typed values and keeps them in a cache
 * that can be written back. The constructor loads the shared Properties, then a subclass registers
 * each setting with addDescription, which reads, parses and validates its value into the cache.
 * getValue and setValue touch only the cache. flush pushes every registered value through
 * writeValue, which saves the whole property set to the file in the working directory.
 */
package com.mivano.neofiscal.commons;

import com.mivano.neofiscal.commons.utils.Parse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class BaseApplicationSettings {

  protected BaseApplicationSettings() {
    try {
      // A config.properties in the process's current directory takes precedence over the one on
      // the classpath.
      InputStream inputStream = configFile.exists() ? new FileInputStream(configFile) : getClass().getClassLoader().getResourceAsStream(configFileName);
      if (inputStream == null)
        throw new RuntimeException("Не найден конфигурационный файл с основными настройками NFD");
      props.load(inputStream);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    // Both maps are static, so they are shared across instances, and each construction replaces
    // them with empty maps.
    settingsMap = new HashMap<>();
    valuesCache = new HashMap<>();
  }

  protected <T> void addDescription(String settingKey, Class<T> valueType, SettingValueValidator valueValidator, T defaultValue) {
    // The description must be stored before readValue runs, because readValue looks it up and
    // throws for an unknown key.
    settingsMap.put(settingKey, new SettingDescription<>(settingKey, valueType, valueValidator, defaultValue));
    valuesCache.put(settingKey, readValue(settingKey));
  }

  @SuppressWarnings("unchecked")
  protected <T> T getValue(String settingKey) {
    if (!valuesCache.containsKey(settingKey))
      throw new UnsupportedOperationException();
    return (T) valuesCache.get(settingKey);
  }

  /**
   * Changes only the cache; the file is untouched until flush.
   */
  protected void setValue(String settingKey, Object value) {
    if (!valuesCache.containsKey(settingKey))
      throw new UnsupportedOperationException();
    valuesCache.put(settingKey, value);
  }

  protected Object readValue(String key) {
    if (!settingsMap.containsKey(key)) throw new UnsupportedOperationException();
    SettingDescription settingDescription = settingsMap.get(key);
    String configurationElementValue = props.getProperty(settingDescription.getKey());
    // An absent key returns the default without parsing or validation.
    if (configurationElementValue == null) return settingDescription.getDefault();
    Object parsedValue = parseSerializedValue(settingDescription, configurationElementValue);
    // A value the validator rejects is replaced by the default; with no validator every parsed
    // value is kept.
    return (settingDescription.getValidator() == null || settingDescription.getValidator().isValidObject(parsedValue)) ? parsedValue : settingDescription.getDefault();
  }

  protected void writeValue(String settingKey, Object value) throws IOException {
    if (!settingsMap.containsKey(settingKey))
      throw new UnsupportedOperationException();
    SettingDescription settingDescription = settingsMap.get(settingKey);
    // A rejected value is dropped silently: nothing is set and the file is not rewritten.
    if (settingDescription.getValidator() != null && !settingDescription.getValidator().isValidObject(value)) return;
    String serializedValue = serializeValue(value);
    props.setProperty(settingKey, serializedValue);
    // Stores the entire property set, not just this key, so flush rewrites the file once per
    // registered setting.
    props.store(new FileOutputStream(configFile), null);
  }

  /**
   * Only String, Float, Integer and Boolean match, by exact Class identity, and any other type
   * throws. For the last three the default is unboxed and passed to Parse as the fallback, so
   * those settings need a non-null default of that type.
   */
  protected Object parseSerializedValue(SettingDescription settingDescription, String configurationElementValue) {
    if (settingDescription.getType() == String.class)
      return configurationElementValue;
    if (settingDescription.getType() == Float.class)
      return Parse.tryToFloat(configurationElementValue, ((Float) settingDescription.getDefault()).floatValue());
    if (settingDescription.getType() == Integer.class)
      return Parse.tryToInt(configurationElementValue, ((Integer) settingDescription.getDefault()).intValue());
    if (settingDescription.getType() == Boolean.class)
      return Parse.tryToBoolean(configurationElementValue, ((Boolean) settingDescription.getDefault()).booleanValue());
    throw new UnsupportedOperationException();
  }

  protected String serializeValue(Object value) {
    return value.toString();
  }

  protected void flush() throws IOException {
    for (String settingKey : settingsMap.keySet())
      writeValue(settingKey, valuesCache.get(settingKey));
  }

  private static final String configFileName = "config.properties";
  private static final File configFile = new File("./" + configFileName);
  private static Properties props = new Properties();
  private static HashMap<String, SettingDescription> settingsMap;
  private static HashMap<String, Object> valuesCache;
}
