/*
 * Keeps running totals for a trade operation in TradeOperationAccumulationProvider: section,
 * modifier, payment and tax group buckets, plus the sum, the total sum and the cash change. Every
 * register method has an unregister twin that applies the opposite change, so unregistering an
 * object with unchanged values undoes its registration. The methods return this for chaining, and
 * the getters read the current totals.
 */
package com.mivano.neofiscal.nfd.core.registrators.accumulations;

import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.HasTaxes;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Modifier;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.BaseTax;

import java.math.BigDecimal;
import java.util.List;

public class TradeOperationAccumulationRegistrator {
    private TradeOperationAccumulationProvider accumulationProvider;

    public TradeOperationAccumulationRegistrator(
            TradeOperationAccumulationProvider accumulationProvider
    ) {
        this.accumulationProvider = accumulationProvider;
    }

    /**
     * A commodity moves its section bucket, the sum and the total sum by its full sum, and moves
     * the tax group buckets through its own taxes.
     */
    public TradeOperationAccumulationRegistrator registerCommodity(CommodityItem source) {
        accumulationProvider
                .section(source.getSection())
                .incrementCount()
                .addSum(source.getSum());
        accumulationProvider.sum().addSum(source.getSum());
        accumulationProvider.totalSum().addSum(source.getSum());
        registerTaxes(source);
        return this;
    }

    public TradeOperationAccumulationRegistrator unregisterCommodity(CommodityItem source) {
        accumulationProvider
                .section(source.getSection())
                .decrementCount()
                .subtractSum(source.getSum());
        accumulationProvider.sum().subtractSum(source.getSum());
        accumulationProvider.totalSum().subtractSum(source.getSum());
        unregisterTaxes(source);
        return this;
    }

    /**
     * The modifier bucket takes getSum as it is, while the sum and total sum take affectedSum.
     * Only ModifierItem instances move the sum, but every modifier moves the total sum.
     */
    public <T extends Modifier & HasTaxes> TradeOperationAccumulationRegistrator registerModifier(T source) {
        accumulationProvider
                .modifier(source.getType())
                .incrementCount()
                .addSum(source.getSum());
        if (source instanceof ModifierItem) {
            accumulationProvider.sum().addSum(source.affectedSum());
        }
        accumulationProvider.totalSum().addSum(source.affectedSum());
        registerTaxes(source);
        return this;
    }

    public <T extends Modifier & HasTaxes> TradeOperationAccumulationRegistrator unregisterModifier(T source) {
        // A null modifier is ignored.
        if (source == null) return this;
        accumulationProvider
                .modifier(source.getType())
                .decrementCount()
                .subtractSum(source.getSum());
        if (source instanceof ModifierItem) {
            accumulationProvider.sum().subtractSum(source.affectedSum());
        }
        accumulationProvider.totalSum().subtractSum(source.affectedSum());
        unregisterTaxes(source);
        return this;
    }

    /**
     * Each payment adds one to the count and its sum to the bucket for its type. For example, two
     * cash payments of 50 give a count of 2 and a sum of 100.
     */
    public TradeOperationAccumulationRegistrator registerPayments(List<Payment> source) {
        for (Payment sourcePayment : source) {
            accumulationProvider
                    .payment(sourcePayment.getType())
                    .incrementCount()
                    .addSum(sourcePayment.getSum());
        }
        return this;
    }

    public TradeOperationAccumulationRegistrator unregisterPayments(List<Payment> source) {
        for (Payment sourcePayment : source) {
            accumulationProvider
                    .payment(sourcePayment.getType())
                    .decrementCount()
                    .subtractSum(sourcePayment.getSum());
        }
        return this;
    }

    /**
     * A null source is ignored. Taxes of a DISCOUNT modifier are subtracted from their tax group,
     * and all other taxes are added. For example, a discount carrying a tax of 2 lowers that
     * group's tax sum by 2, along with its turnover and net turnover.
     */
    public TradeOperationAccumulationRegistrator registerTaxes(HasTaxes source) {
        if (source == null) return this;
        for (BaseTax sourceTax : source.getTaxes()) {
            if (source instanceof Modifier && ((Modifier) source).getType() == ModifierType.DISCOUNT) {
                accumulationProvider
                        .tax(sourceTax.getTaxGroup())
                        .subtractSum(sourceTax.getSum())
                        .subtractTurnover(sourceTax.getTurnover())
                        .subtractTurnoverWithoutTax(sourceTax.getTurnoverWithoutTax());
            } else {
                accumulationProvider
                        .tax(sourceTax.getTaxGroup())
                        .addSum(sourceTax.getSum())
                        .addTurnover(sourceTax.getTurnover())
                        .addTurnoverWithoutTax(sourceTax.getTurnoverWithoutTax());
            }
        }
        return this;
    }

    /**
     * Reverses registerTaxes with the DISCOUNT rule inverted, so registering and then
     * unregistering one source leaves each tax group as it was.
     */
    public TradeOperationAccumulationRegistrator unregisterTaxes(HasTaxes source) {
        if (source == null) return this;
        for (BaseTax sourceTax : source.getTaxes()) {
            if (source instanceof Modifier && ((Modifier) source).getType() == ModifierType.DISCOUNT) {
                accumulationProvider
                        .tax(sourceTax.getTaxGroup())
                        .addSum(sourceTax.getSum())
                        .addTurnover(sourceTax.getTurnover())
                        .addTurnoverWithoutTax(sourceTax.getTurnoverWithoutTax());
            } else {
                accumulationProvider
                        .tax(sourceTax.getTaxGroup())
                        .subtractSum(sourceTax.getSum())
                        .subtractTurnover(sourceTax.getTurnover())
                        .subtractTurnoverWithoutTax(sourceTax.getTurnoverWithoutTax());
            }
        }
        return this;
    }

    /**
     * Adds the operation's cash change sum, the value ConcretePaymentRegistrator derives as all
     * payments minus the total.
     */
    public TradeOperationAccumulationRegistrator registerCashChangeSum(TradeOperation source) {
        accumulationProvider.cashChangeSum().addSum(source.getCashChangeSum());
        return this;
    }

    public TradeOperationAccumulationRegistrator unregisterCashChangeSum(TradeOperation source) {
        accumulationProvider.cashChangeSum().subtractSum(source.getCashChangeSum());
        return this;
    }

    /**
     * Running sum of commodities and ModifierItem adjustments.
     */
    public BigDecimal getSum() {
        return this.accumulationProvider.sum().getSum();
    }

    /**
     * Running total sum, which also includes every modifier's affected sum.
     */
    public BigDecimal getTotalSum() {
        return this.accumulationProvider.totalSum().getSum();
    }

    public BigDecimal getCashChangeSum() {
        return accumulationProvider.cashChangeSum().getSum();
    }
}
