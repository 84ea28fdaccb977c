package com.mivano.neofiscal.commons.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.RecursiveToStringStyle;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Serializes a value into a text for the log: plain values as they are, collections item by item,
 * any other object field by field.
 */
public final class SerializationUtils {

    private SerializationUtils() {
    }

    public static String serialize(Object value) {
        if (value == null || value instanceof Enum || value.getClass().getName().startsWith("java.") && !(value instanceof Iterable)) {
            return String.valueOf(value);
        }
        if (value instanceof Iterable) {
            List<String> items = new ArrayList<>();
            for (Object item : (Iterable<?>) value) {
                items.add(serialize(item));
            }
            return items.toString();
        }
        return ReflectionToStringBuilder.toString(value, STYLE);
    }

    private static final RecursiveToStringStyle STYLE = new RecursiveToStringStyle() {
        @Override
        protected boolean accept(Class<?> type) {
            return !type.getName().startsWith("java.") && !type.isEnum();
        }
    };
}
