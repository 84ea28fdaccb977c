/*
 * Holds one process-wide measure-unit registry, created once with the class as a
 * DefaultISESFMeasureUnitRegistry and returned by the static getter on every call.
 */
package com.mivano.neofiscal.nfd.core.isesf;

import com.mivano.neofiscal.nfd.core.isesf.measureunits.DefaultISESFMeasureUnitRegistry;
import com.mivano.neofiscal.nfd.core.isesf.measureunits.ISESFMeasureUnitRegistry;

public class ISESFGeneralSpecifications {
    public static ISESFMeasureUnitRegistry getMeasureUnitsRegistry(){
        return measureUnitsRegistry;
    }

    private static final ISESFMeasureUnitRegistry measureUnitsRegistry = new DefaultISESFMeasureUnitRegistry();
}
