/*
 * Records a cash deposit or withdrawal. register first advances the continuous number counter and
 * the per-type number and count counters. It then moves the shift cash balance by a signed amount
 * and adds to the per-type placement accumulation.
 */
package com.mivano.neofiscal.nfd.core.registrators.accumulations;

import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;

import java.math.BigDecimal;

public class MoneyPlacementShiftAccumulationRegistrator {
    private CounterProvider counterProvider;
    private ShiftAccumulationProvider shiftAccumulationProvider;

    public MoneyPlacementShiftAccumulationRegistrator(
            CounterProvider counterProvider,
            ShiftAccumulationProvider shiftAccumulationProvider
    ) {
        this.counterProvider = counterProvider;
        this.shiftAccumulationProvider = shiftAccumulationProvider;
    }

    public void register(MoneyPlacementType type, BigDecimal sum) {
        // The counters change before the type is validated, so an unsupported type throws only
        // after they have been incremented.
        calculateCounters(type);
        calculateAccumulations(type, sum);
    }

    private void calculateCounters(MoneyPlacementType type) {
        this.counterProvider.continuousNumber().incrementValue();
        this.counterProvider.moneyPlacementNumber(type).incrementValue();
        this.counterProvider.moneyPlacementCount(type).incrementValue();
    }

    private void calculateAccumulations(MoneyPlacementType type, BigDecimal sum) {
        // The cash balance takes the signed amount, while the per-type accumulation keeps the
        // amount as given. A 200 withdrawal from 500 leaves 300 cash and adds 200 to the
        // withdrawal total.
        shiftAccumulationProvider.cashSum().addSum(convertToAffectedSum(type, sum));
        shiftAccumulationProvider.moneyPlacement(type).incrementCount()
                .addSum(sum);
    }

    private BigDecimal convertToAffectedSum(MoneyPlacementType type, BigDecimal cashSum) {
        switch (type) {
            case DEPOSIT:
                // plus() returns the value unchanged, so deposits raise the balance.
                return cashSum.plus();
            case WITHDRAWAL:
                return cashSum.negate();
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    /**
     * Returns the current shift cash balance as held by the provider.
     */
    public BigDecimal getCashSum() {
        return this.shiftAccumulationProvider.cashSum().getSum();
    }
}
