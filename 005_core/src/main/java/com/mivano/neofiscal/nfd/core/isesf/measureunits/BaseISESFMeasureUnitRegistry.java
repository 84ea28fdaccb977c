/*
 * Keeps parsed measure units in a map keyed by code, filled by InitializeContext from the table
 * lines; before that call the map is empty and every lookup returns null.
 */
package com.mivano.neofiscal.nfd.core.isesf.measureunits;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.val;

public abstract class BaseISESFMeasureUnitRegistry extends TableBasedISESFMeasureUnitParser implements ISESFMeasureUnitRegistry {
    protected void InitializeContext(String... tableContents) {
        val source = PARSE_TABLE(tableContents);
        // Replaces the whole map; Collectors.toMap throws IllegalStateException if two rows share
        // a code.
        internalCollection = source.stream().collect(Collectors.toMap(ISESFMeasureUnit::getCode, Function.identity()));
    }

    @Override
    public ISESFMeasureUnit getByCode(String code) {
        return internalCollection.getOrDefault(code, null);
    }

    private Map<String, ISESFMeasureUnit> internalCollection = new HashMap<>();
}
