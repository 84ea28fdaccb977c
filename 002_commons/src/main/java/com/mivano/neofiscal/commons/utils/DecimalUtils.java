/*
 * Counts significant fraction digits: 12.50 gives 1, and 1200 gives 0 rather than its negative
 * scale.
 */
package com.mivano.neofiscal.commons.utils;

import java.math.BigDecimal;

public final class DecimalUtils
{
    public static int numberOfDecimalPlaces(BigDecimal source)
    {
        return Math.max(0, source.stripTrailingZeros().scale());
    }
}
