/*
 * toRoundingContext maps each supported RoundingMethod to one of two shared RoundingContext
 * constants. round applies that context and then widens the result back to two decimals.
 */
package com.mivano.neofiscal.nfd.core.utils;

import com.mivano.neofiscal.nfd.core.entities.RoundingContext;
import com.mivano.neofiscal.nfd.domain.entities.enums.RoundingMethod;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Округление денежных сумм по методу округления из настроек.
 */
public final class RoundingUtils {
    private static final int MONEY_SCALE = 2;
    private static final RoundingContext TWO_DECIMALS = new RoundingContext(MONEY_SCALE, RoundingMode.HALF_UP);
    private static final RoundingContext WHOLE_NUMBER = new RoundingContext(0, RoundingMode.HALF_UP);

    private RoundingUtils() {
    }

    /**
     * Округляет сумму указанным методом; результат всегда с двумя знаками после запятой.
     */
    public static BigDecimal round(BigDecimal value, RoundingMethod roundingMethod) {
        RoundingContext context = toRoundingContext(roundingMethod);
        // The first setScale rounds with the chosen context. The second restores scale 2 without a
        // rounding mode, which cannot throw because the scale is then 0 or 2. For example, 12.345
        // with DEFAULT gives 12.35, and with MATHEMATICAL it gives 12 and then 12.00; 12.5 with
        // MATHEMATICAL gives 13.00.
        return value.setScale(context.getScale(), context.getRoundingMode()).setScale(MONEY_SCALE);
    }

    private static RoundingContext toRoundingContext(RoundingMethod roundingMethod) {
        switch (roundingMethod) {
            case DEFAULT:
                return TWO_DECIMALS;
            case MATHEMATICAL:
                return WHOLE_NUMBER;
            default:
                // Constants without a mapping throw UnsupportedEnumValueException; a null method
                // throws NullPointerException from the switch.
                throw new UnsupportedEnumValueException(roundingMethod);
        }
    }
}
