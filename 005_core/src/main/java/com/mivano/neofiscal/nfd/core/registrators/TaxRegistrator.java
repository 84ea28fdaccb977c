/*
 * Holds the decimal math context and the money rounding settings. Each register call passes them,
 * with a list of tax groups, to a new ConcreteTaxRegistrator, so every group list gets its own
 * registrator sharing the same settings.
 */
package com.mivano.neofiscal.nfd.core.registrators;

import com.mivano.neofiscal.nfd.core.entities.RoundingContext;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;

import java.math.MathContext;
import java.util.List;

public class TaxRegistrator {
    private MathContext decimalMathContext;
    private RoundingContext moneyRoundingContext;

    public TaxRegistrator(
            MathContext decimalMathContext,
            RoundingContext moneyRoundingContext) {
        this.decimalMathContext = decimalMathContext;
        this.moneyRoundingContext = moneyRoundingContext;
    }

    public ConcreteTaxRegistrator register(List<TaxGroup> source) {
        return new ConcreteTaxRegistrator(
                source,
                decimalMathContext,
                moneyRoundingContext
        );
    }
}
