package com.mivano.neofiscal.nfd.core.utils;

import com.mivano.neofiscal.nfd.domain.entities.enums.RoundingMethod;

import java.math.BigDecimal;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * DEFAULT rounds HALF_UP to cents. MATHEMATICAL rounds HALF_UP to a whole number but keeps scale
 * two, for example 9.99 × 0.249 = 2.48751 gives 2.00. isEqualTo with a String checks that scale.
 */
class RoundingUtilsTest {

    // the item sum price x quantity, as CommodityItemHandler rounds it by the RoundingMethodSetting
    @ParameterizedTest(name = "{1} x {2} by {0} -> {3}")
    @CsvSource({
            "DEFAULT,      0.25, 0.500, 0.13",  // 0.125: half goes up, to two decimals
            "DEFAULT,      3.33, 3.001, 9.99",  // 9.99333
            "MATHEMATICAL, 5.00, 0.500, 3.00",  // 2.5: half goes up, to a whole number
            "MATHEMATICAL, 9.99, 0.249, 2.00",  // 2.48751
    })
    void roundsTheSumByTheRoundingMethodKeepingTwoDecimals(RoundingMethod method, String price, String quantity, String expected) {
        BigDecimal sum = new BigDecimal(price).multiply(new BigDecimal(quantity));

        assertThat(RoundingUtils.round(sum, method)).isEqualTo(expected);
    }
}
