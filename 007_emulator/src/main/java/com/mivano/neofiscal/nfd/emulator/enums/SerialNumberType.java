/*
 * Names two forms of a serial number, numeric or string, each with a trimmed code, and maps a code
 * back to its constant through a map built once per class. getByCode returns null for a null or
 * unknown code, for example "number" in lower case.
 */
package com.mivano.neofiscal.nfd.emulator.enums;

import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

public enum SerialNumberType {
    NUMBER("NUMBER", "Числовое представление заводского номера"),
    STRING("STRING", "Строковое представление заводского номера");

    private static final Map<String, SerialNumberType> serialNumberTypes =
            EnumSet.allOf(SerialNumberType.class).stream().collect(Collectors.toMap(key -> key.code, value -> value));

    private final String code;
    private String description;

    SerialNumberType(String code, String description) {
        this.code = code.trim();
        this.description = description.trim();
    }

    public static SerialNumberType getByCode(String code) {
        return code != null && serialNumberTypes.containsKey(code) ? serialNumberTypes.get(code) : null;
    }
}
