/*
 * Resets the shift accumulations at shift close while carrying balances forward. The cash sum
 * survives unchanged. Each trade-operation type's END non-nullable total becomes both the START
 * and the END total of the fresh set.
 */
package com.mivano.neofiscal.nfd.core.registrators.accumulations;

import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.CashSumShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationNonNullableShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.NonNullableType;

import java.util.List;

public class CloseShiftShiftAccumulationRegistrator {
    private final ShiftAccumulationProvider shiftAccumulationProvider;

    public CloseShiftShiftAccumulationRegistrator(ShiftAccumulationProvider shiftAccumulationProvider) {
        this.shiftAccumulationProvider = shiftAccumulationProvider;
    }

    public void register() {
        calculateAccumulations();
    }

    private void calculateAccumulations() {
        // Both values are read before deleteAll so that the captured objects still hold the
        // closing figures afterwards.
        CashSumShiftAccumulation cashSum = shiftAccumulationProvider.cashSum();
        List<TradeOperationNonNullableShiftAccumulation> endShiftNonNullables =
                shiftAccumulationProvider.tradeOperationNonNullables(NonNullableType.END);
        shiftAccumulationProvider.deleteAll();
        shiftAccumulationProvider.cashSum().setSum(cashSum.getSum());
        // For example, an END total of 5000 for one type yields START 5000 and END 5000 for that
        // type after the reset.
        for (TradeOperationNonNullableShiftAccumulation nonNullable : endShiftNonNullables) {
            shiftAccumulationProvider.tradeOperationNonNullable(NonNullableType.START, nonNullable.getTradeOperationType())
                    .setSum(nonNullable.getSum());
            shiftAccumulationProvider.tradeOperationNonNullable(NonNullableType.END, nonNullable.getTradeOperationType())
                    .setSum(nonNullable.getSum());
        }
    }
}
