/*
 * Immutable code and name pair; both values are fixed in the constructor and exposed only through
 * getters.
 */
package com.mivano.neofiscal.nfd.core.isesf.measureunits;

/**
 * Единица измерения справочника ИС ЭСФ.
 */
@SuppressWarnings("ClassCanBeRecord")
public class ISESFMeasureUnit {
    private final String code;
    private final String name;

    public ISESFMeasureUnit(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
