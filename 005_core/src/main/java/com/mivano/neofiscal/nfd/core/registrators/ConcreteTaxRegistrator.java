/*
 * Splits a gross amount into per-group tax records, either for a whole trade operation or for a
 * single entry. Both in methods delegate to createTaxes. That method backs out the net amount
 * using the combined percent of all groups, then builds one tax entity per group with
 * money-rounded tax, turnover and net turnover. Each entity is linked to its owner through a
 * callback, and the owner's tax list is replaced with the result.
 */
package com.mivano.neofiscal.nfd.core.registrators;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.RoundingContext;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.BaseEntry;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.BaseTax;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.EntryTax;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.GeneralTax;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ConcreteTaxRegistrator {
    private List<TaxGroup> source;
    /**
     * Sets the precision of the intermediate divisions; values stay unrounded until the money
     * scale is applied.
     */
    private MathContext decimalMathContext;
    /**
     * Gives the scale and rounding mode applied to every stored tax, turnover and net turnover
     * value.
     */
    private RoundingContext moneyRoundingContext;

    public ConcreteTaxRegistrator(
            List<TaxGroup> source,
            MathContext decimalMathContext,
            RoundingContext moneyRoundingContext) {
        this.source = source;
        this.decimalMathContext = decimalMathContext;
        this.moneyRoundingContext = moneyRoundingContext;
    }

    public void in(TradeOperation target) {
        // The operation's taxes are computed from its sum, not from its total sum.
        target.setTaxes(
                createTaxes(
                        GeneralTax.class,
                        source,
                        target.getSum(),
                        x -> x.setTradeOperation(target)
                )
        );
    }

    public void in(BaseEntry target) {
        target.setTaxes(
                createTaxes(
                        EntryTax.class,
                        source,
                        target.getSum(),
                        x -> x.setEntry(target)
                )
        );
    }

    /**
     * Generic over the tax entity type, so one routine serves both owners. clazz must allow
     * reflective no-argument instantiation, and reflective failures are rethrown as
     * RuntimeException.
     */
    private <T extends BaseTax> List<T> createTaxes(Class<T> clazz,
                                                    List<TaxGroup> source,
                                                    BigDecimal initialSum,
                                                    Consumer<T> updater
    ) {
        ArrayList<T> result = new ArrayList<>();
        // With no tax groups the owner receives an empty tax list.
        if (Is.empty(source)) return result;
        // The gross amount is treated as net times (1 + sum of percents / 100). For example, 120
        // with groups totalling 20% gives a net of 100. If the percents total -100, the divisor is
        // zero and BigDecimal throws ArithmeticException.
        BigDecimal sumWithoutTaxes =
                initialSum
                        .divide(
                                BigDecimal.ONE.add(
                                        source.stream().map(TaxGroup::getPercent)
                                                .reduce(BigDecimal.ZERO, BigDecimal::add)
                                                .divide(BigDecimal.valueOf(100), decimalMathContext)),
                                decimalMathContext);
        try {
            for (TaxGroup sourceTaxGroup : source) {
                // Each group's tax applies to the shared net amount and is not compounded. With
                // two 10% groups on 120, the net is 100 and each tax is 10.
                BigDecimal taxSum =
                        sumWithoutTaxes
                                .multiply(sourceTaxGroup.getPercent().divide(BigDecimal.valueOf(100), decimalMathContext));
                T entity = clazz.newInstance();
                BigDecimal affectedTaxSum =
                        taxSum.setScale(
                                moneyRoundingContext.getScale(),
                                moneyRoundingContext.getRoundingMode());
                // Turnover per group is the net plus that group's tax only, so with the two 10%
                // groups each reports 110, not 120.
                BigDecimal affectedTurnover =
                        sumWithoutTaxes
                                .add(taxSum)
                                .setScale(
                                        moneyRoundingContext.getScale(),
                                        moneyRoundingContext.getRoundingMode());
                // Derived from the already rounded values, so the stored tax plus the net turnover
                // always equals the stored turnover exactly.
                BigDecimal affectedTurnoverWithoutTax =
                        affectedTurnover.subtract(affectedTaxSum);
                entity.setSum(affectedTaxSum);
                entity.setTaxGroup(sourceTaxGroup);
                entity.setTurnover(affectedTurnover);
                entity.setTurnoverWithoutTax(affectedTurnoverWithoutTax);
                // Links the entity back to its trade operation or entry before it is added to the
                // result.
                updater.accept(entity);
                result.add(entity);
            }
            return result;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }
}
