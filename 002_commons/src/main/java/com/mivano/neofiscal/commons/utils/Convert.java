/*
 * Turns a decimal into a long of its significant digits, e.g. 12.50 gives 125, throwing
 * ArithmeticException beyond the long range.
 */
package com.mivano.neofiscal.commons.utils;

import java.math.BigDecimal;

public final class Convert
{
    public static long toLongRepresentation(BigDecimal source)
    {
        return source.multiply(BigDecimal.TEN.pow(DecimalUtils.numberOfDecimalPlaces(source))).longValueExact();
    }
}
