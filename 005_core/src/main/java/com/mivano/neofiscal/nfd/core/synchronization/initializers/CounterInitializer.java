/*
 * Restores the device's document numbers, shift number, report numbers and per-type operation
 * counts from the last state reported by the fiscal node. Each value is written into a counter
 * held by CounterProvider. Numbers that arrive as text go through tryToLong with 0L as the
 * fallback. Shift and Z-report values are applied only when the work session and its Z-report are
 * present. Per-type counts are looked up in the Z-report's operation lists by exact type name.
 */
package com.mivano.neofiscal.nfd.core.synchronization.initializers;

import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.LastStateView;
import com.mivano.neofiscal.nfd.core.fscnode.client.MoneyPlacementOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZReportData;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import lombok.RequiredArgsConstructor;

import static com.mivano.neofiscal.commons.utils.Parse.tryToLong;
import static com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType.DEPOSIT;
import static com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType.WITHDRAWAL;
import static com.mivano.neofiscal.nfd.domain.entities.enums.ReportType.X_REPORT;
import static com.mivano.neofiscal.nfd.domain.entities.enums.ReportType.Z_REPORT;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.BUY;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.BUY_RETURN;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.SELL;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.SELL_RETURN;

@RequiredArgsConstructor
public class CounterInitializer {

   private final CounterProvider provider;


   public void initialize(LastStateView lastState) {
      // With no last state nothing is written, so the counters keep whatever values they already
      // hold.
      if(lastState==null) {
         return;
      }
      // Counters are set one after another with no rollback, so if a later lookup throws, the
      // values written before it stay in place.
      provider.continuousNumber().setValue(tryToLong(lastState.getDocumentNumber(), 0L));
      // The X-report number is passed through as it is, without tryToLong, unlike the document
      // numbers around it.
      provider.reportNumber(X_REPORT).setValue(lastState.getXReportNumber());

      provider.tradeOperationNumber(SELL).setValue(tryToLong(lastState.getSellDocumentNumber(), 0L));
      provider.tradeOperationNumber(SELL_RETURN).setValue(tryToLong(lastState.getSellReturnDocumentNumber(), 0L));
      provider.tradeOperationNumber(BUY).setValue(tryToLong(lastState.getBuyDocumentNumber(), 0L));
      provider.tradeOperationNumber(BUY_RETURN).setValue(tryToLong(lastState.getBuyReturnDocumentNumber(), 0L));

      provider.moneyPlacementNumber(DEPOSIT).setValue(tryToLong(lastState.getServiceIncomeDocumentNumber(), 0L));
      provider.moneyPlacementNumber(WITHDRAWAL).setValue(tryToLong(lastState.getServiceOutgoingDocumentNumber(), 0L));

      ExtendedWorkSessionView workSession = lastState.getWorkSession();
      // Without a work session, the shift number, the Z-report number and all per-type counts are
      // left unchanged.
      if(workSession!=null) {
         provider.shiftNumber().setValue(workSession.getNumber());
         OFDZReportData zReport = workSession.getZReport();
         if(zReport!=null) {
            provider.reportNumber(Z_REPORT).setValue(zReport.getReportNumber());

            // operation type names as reported in the z-report
            provider.tradeOperationCount(SELL).setValue(getTradeOperationTotalCount(zReport, "[Продажа]"));
            provider.tradeOperationCount(BUY).setValue(getTradeOperationTotalCount(zReport, "[Покупка]"));
            provider.tradeOperationCount(SELL_RETURN).setValue(getTradeOperationTotalCount(zReport, "[Возврат продажи]"));
            provider.tradeOperationCount(BUY_RETURN).setValue(getTradeOperationTotalCount(zReport, "[Возврат покупки]"));

            provider.moneyPlacementCount(DEPOSIT).setValue(getMoneyPlacementTotalCount(zReport, "[Внесение]"));
            provider.moneyPlacementCount(WITHDRAWAL).setValue(getMoneyPlacementTotalCount(zReport, "[Выплата]"));
         }
      }
   }

   private long getTradeOperationTotalCount(OFDZReportData source, String operationType) {
      // Takes the first operation whose type equals operationType exactly, so a second entry with
      // the same type is ignored. A missing entry raises ValidationException instead of yielding
      // zero, which aborts initialize before the remaining counters are set.
      OFDOperationView operation = source.getOperations()
            .getOFDOperationView()
            .stream()
            .filter(x -> x.getType().equals(operationType))
            .findFirst()
            .orElse(null);
      if(operation == null) {
         throw new ValidationException("По переданному типу не найдена ни одна операция: %s", operationType);
      }
      return operation.getTotalCount();
   }

   /**
    * Performs the same lookup as getTradeOperationTotalCount, but over the money placement
    * operation list, matching deposits and withdrawals by their own type names.
    */
   private long getMoneyPlacementTotalCount(OFDZReportData source, String operationType) {
      MoneyPlacementOperationView operation = source.getMoneyPlacementOperations()
            .getMoneyPlacementOperationView()
            .stream()
            .filter(x -> x.getType().equals(operationType))
            .findFirst()
            .orElse(null);
      if(operation == null) {
         throw new ValidationException("По переданному типу не найдена ни одна операция: %s", operationType);
      }
      return operation.getTotalCount();
   }
   
}
