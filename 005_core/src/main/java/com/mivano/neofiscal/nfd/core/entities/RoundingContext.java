/*
 * Immutable pair of a decimal scale and a RoundingMode, which RoundingUtils applies through
 * BigDecimal.setScale.
 */
package com.mivano.neofiscal.nfd.core.entities;

import java.math.RoundingMode;

/**
 * Точность (число знаков после запятой) и способ округления денежных сумм.
 */
@SuppressWarnings("ClassCanBeRecord")
public class RoundingContext {
    /**
     * Digits kept after the decimal point; 0 rounds to whole units.
     */
    private final int scale;
    private final RoundingMode roundingMode;

    public RoundingContext(int scale, RoundingMode roundingMode) {
        this.scale = scale;
        this.roundingMode = roundingMode;
    }

    public int getScale() {
        return scale;
    }

    public RoundingMode getRoundingMode() {
        return roundingMode;
    }
}
