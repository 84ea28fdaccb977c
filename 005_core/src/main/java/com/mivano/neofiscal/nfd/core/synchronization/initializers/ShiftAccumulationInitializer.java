/*
 * Loads the shift's accumulated sums from report data received from the fiscal node. It sets the
 * cash sum and writes the end-of-session sell, sell return, buy and buy return amounts into the
 * non-nullable trade operation accumulators held by ShiftAccumulationProvider.
 */
package com.mivano.neofiscal.nfd.core.synchronization.initializers;

import com.mivano.neofiscal.nfd.core.fscnode.client.AccumulationsView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZXReportData;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.NonNullableType;
import lombok.RequiredArgsConstructor;

import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.BUY;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.BUY_RETURN;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.SELL;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.SELL_RETURN;

@RequiredArgsConstructor
public class ShiftAccumulationInitializer {

   private final ShiftAccumulationProvider provider;

   public void initialize(OFDZXReportData reportData) {
      // Null report data leaves all accumulators unchanged.
      if(reportData==null) {
         return;
      }
      provider.cashSum().setSum(reportData.getCashSum());
      // getEndWorkSessionAccumulations must not return null here, since its getters are called
      // inside the loop for every NonNullableType value.
      AccumulationsView endWorkSessionAccumulations = reportData.getEndWorkSessionAccumulations();
      // Every NonNullableType receives the same amount per operation type; for example, a sell
      // amount of 500 is written to the SELL accumulator of each type.
      for (NonNullableType nonNullableType : NonNullableType.values()) {
         provider.tradeOperationNonNullable(nonNullableType, SELL).setSum(endWorkSessionAccumulations.getSellAmount());
         provider.tradeOperationNonNullable(nonNullableType, SELL_RETURN).setSum(endWorkSessionAccumulations.getSellReturnAmount());
         provider.tradeOperationNonNullable(nonNullableType, BUY).setSum(endWorkSessionAccumulations.getBuyAmount());
         provider.tradeOperationNonNullable(nonNullableType, BUY_RETURN).setSum(endWorkSessionAccumulations.getBuyReturnAmount());
      }
   }

}
