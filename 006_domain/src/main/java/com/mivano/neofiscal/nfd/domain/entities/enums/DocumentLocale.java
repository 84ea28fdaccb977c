/*
 * Document language choices, each carrying a locale code read through getCode: Kazakh, Russian or
 * mixed.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum DocumentLocale {
    KAZAKH("kk"),
    RUSSIAN("ru"),
    MIXED("kk-RU");

    private final String code;

    DocumentLocale(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
