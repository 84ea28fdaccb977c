/*
 * Looks up a measure unit by its code string.
 */
package com.mivano.neofiscal.nfd.core.isesf.measureunits;

public interface ISESFMeasureUnitRegistry {
    ISESFMeasureUnit getByCode(String code);
}
