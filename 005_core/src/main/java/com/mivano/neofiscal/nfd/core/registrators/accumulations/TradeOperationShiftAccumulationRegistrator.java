/*
 * Folds the totals of one finished trade operation, held by the per-operation accumulation
 * provider, into the shift-level counters and accumulations. beginRegister first bumps the
 * counters and then adds the cash, revenue, change, non-nullable, section, modifier, payment and
 * tax figures into shift records keyed by the operation type. endRegister then deletes the
 * per-operation accumulations. The two calls are a pair: beginRegister never clears what it reads,
 * so only endRegister empties the per-operation records. Cash, revenue and the per-type total are
 * signed by operation or modifier type; every other figure is added as stored.
 */
package com.mivano.neofiscal.nfd.core.registrators.accumulations;

import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftAccumulationProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.NonNullableType;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;

import java.math.BigDecimal;

public class TradeOperationShiftAccumulationRegistrator {
    private final CounterProvider counterProvider;
    private final ShiftAccumulationProvider shiftAccumulationProvider;
    private final TradeOperationAccumulationProvider tradeOperationAccumulationProvider;

    public TradeOperationShiftAccumulationRegistrator(
        CounterProvider counterProvider,
        ShiftAccumulationProvider shiftAccumulationProvider,
        TradeOperationAccumulationProvider tradeOperationAccumulationProvider) {
        this.counterProvider = counterProvider;
        this.shiftAccumulationProvider = shiftAccumulationProvider;
        this.tradeOperationAccumulationProvider = tradeOperationAccumulationProvider;
    }

    /**
     * Runs counters before accumulations and leaves the per-operation data in place; endRegister
     * is the call that clears it.
     */
    public void beginRegister(TradeOperationType tradeOperationType) {
        calculateCounters(tradeOperationType);
        calculateAccumulations(tradeOperationType);
    }

    private void calculateCounters(TradeOperationType tradeOperationType) {
        // The continuous number grows on every operation whatever its type, while the next two
        // counters are kept separately for each operation type.
        counterProvider.continuousNumber().incrementValue();
        counterProvider.tradeOperationNumber(tradeOperationType).incrementValue();
        counterProvider.tradeOperationCount(tradeOperationType).incrementValue();
    }

    private void calculateAccumulations(TradeOperationType tradeOperationType) {
        // Cash and revenue are the only shift figures signed by operation type: a SELL_RETURN paid
        // 100 in cash lowers shift cash by 100, while a BUY_RETURN of 100 raises it.
        shiftAccumulationProvider.cashSum().addSum(convertToAffectedSum(
            tradeOperationType,
            tradeOperationAccumulationProvider.payment(PaymentType.CASH).getSum()));
        shiftAccumulationProvider.revenue().addSum(convertToAffectedSum(
            tradeOperationType,
            tradeOperationAccumulationProvider.totalSum().getSum()));
        // Change and the END non-nullable sum are added unsigned, because their records are
        // already split by operation type.
        shiftAccumulationProvider.tradeOperationCashChangeSum(tradeOperationType).addSum(
            tradeOperationAccumulationProvider.cashChangeSum().getSum());
        shiftAccumulationProvider.tradeOperationNonNullable(NonNullableType.END, tradeOperationType).
            addSum(tradeOperationAccumulationProvider.totalSum().getSum());
        // Adds one operation to the type's total count; its sum is built by the loops below from
        // sections and signed modifiers, e.g. sections of 100 and 50 with a discount of 10 add
        // 140.
        shiftAccumulationProvider.tradeOperationTotal(tradeOperationType).incrementCount();

        for (var item: tradeOperationAccumulationProvider.sections()) {
            shiftAccumulationProvider.tradeOperationSection(item.getSection(), tradeOperationType)
                .addCount(item.getCount()).addSum(item.getSum());
            shiftAccumulationProvider.tradeOperationSectionTotal(tradeOperationType).addSum(item.getSum());
            shiftAccumulationProvider.tradeOperationTotal(tradeOperationType).addSum(item.getSum());
        }

        // The modifier record keeps the raw sum, while the type total receives it with a sign:
        // markups add and discounts subtract.
        for (var item: tradeOperationAccumulationProvider.modifiers()) {
            shiftAccumulationProvider.tradeOperationModifier(item.getType(), tradeOperationType)
                .addCount(item.getCount()).addSum(item.getSum());
            shiftAccumulationProvider.tradeOperationTotal(tradeOperationType)
                .addSum(convertToAffectedSum(item.getType(), item.getSum()));
        }

        // Payments and taxes are copied per type only and do not change the type total.
        for (var item: tradeOperationAccumulationProvider.payments()) {
            shiftAccumulationProvider.tradeOperationPayment(item.getType(), tradeOperationType)
                .addCount(item.getCount()).addSum(item.getSum());
        }

        for (var item: tradeOperationAccumulationProvider.taxes()) {
            shiftAccumulationProvider.tradeOperationTax(item.getTaxGroup(), tradeOperationType)
                .addSum(item.getSum()).addTurnover(item.getTurnover()).addTurnoverWithoutTax(item.getTurnoverWithoutTax());
        }
    }

    /**
     * Clears all per-operation accumulations so the next beginRegister starts from empty figures.
     */
    public void endRegister() {
        tradeOperationAccumulationProvider.deleteAll();
    }

    /**
     * plus() returns the value unchanged and negate() flips its sign; any other modifier type
     * throws, so a new ModifierType value needs a case here.
     */
    private BigDecimal convertToAffectedSum(ModifierType modifierType, BigDecimal sum) {
        switch (modifierType) {
            case MARKUP:
                return sum.plus();
            case DISCOUNT:
                return sum.negate();
            default:
                throw new UnsupportedEnumValueException(modifierType);
        }
    }

    /**
     * SELL and BUY_RETURN bring money in and keep the sum positive, BUY and SELL_RETURN send it
     * out and negate it; any other operation type throws, stopping beginRegister part way through.
     */
    private BigDecimal convertToAffectedSum(TradeOperationType tradeOperationType, BigDecimal sum) {
        switch (tradeOperationType) {
            case SELL:
            case BUY_RETURN:
                return sum.plus();
            case BUY:
            case SELL_RETURN:
                return sum.negate();
            default:
                throw new UnsupportedEnumValueException(tradeOperationType);
        }
    }
}
