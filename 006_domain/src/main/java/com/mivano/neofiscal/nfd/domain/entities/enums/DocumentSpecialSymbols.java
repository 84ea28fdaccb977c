/*
 * Special symbols used in document text; the only one defined is the newline character.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum DocumentSpecialSymbols {
    NEW_LINE("\n");

    private String code;

    DocumentSpecialSymbols(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
