/*
 * Rounding choices, each with a code and a Russian description; getByCode maps a stored code back
 * to a constant.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

public enum RoundingMethod {
    /**
     * The descriptions say DEFAULT rounds to two decimal places and MATHEMATICAL to the nearest
     * whole number; the enum itself does no rounding.
     */
    DEFAULT("DEFAULT", "Математическое с точностью до двух знаков после запятой"),
    MATHEMATICAL("MATHEMATICAL", "Математическое с точностью до ближайшего целого");

    private static final Map<String, RoundingMethod> roundingMethods = EnumSet.allOf(RoundingMethod.class).stream().collect(Collectors.toMap(x -> x.code, x -> x));

    private final String code;
    private final String name;

    RoundingMethod(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Null or unknown codes give null, so callers need their own fallback.
     */
    public static RoundingMethod getByCode(String code) {
        if (code != null && roundingMethods.containsKey(code)) {
            return roundingMethods.get(code);
        }
        return null;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }
}
