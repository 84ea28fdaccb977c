/*
 * Copies the counter values reported in a LastStateView into the counters held by a
 * CounterProvider. The document numbers are filled first: the continuous sequence, the X report
 * number, each trade operation type and each money placement type. Then the shift number comes
 * from the work session, and last the Z report number and the per-type operation counts from that
 * session's Z report. Each level is optional. When one is missing the copy stops there, and the
 * deeper counters keep their current values.
 */
package com.mivano.neofiscal.nfd.core.synchronization.initializers;

import com.mivano.neofiscal.commons.utils.Parse;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.LastStateView;
import com.mivano.neofiscal.nfd.core.fscnode.client.MoneyPlacementOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZReportData;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

public class CounterInitializer {
    /**
     * Supplies the counter objects; each accessor, such as continuousNumber() or
     * reportNumber(type), yields a counter that setValue writes into.
     */
    private CounterProvider provider;

    public CounterInitializer(CounterProvider provider) {
        this.provider = provider;
    }

    public void initialize(LastStateView lastState) {
        // A null state does nothing, so no counter changes.
        if (lastState == null) {
            return;
        }

        // Document numbers arrive as strings and go through Parse.tryToLong with 0L as the
        // fallback argument, while the X report number on the next line is used as the view gives
        // it.
        provider.continuousNumber().setValue(Parse.tryToLong(lastState.getDocumentNumber(), 0L));
        provider.reportNumber(ReportType.X_REPORT).setValue(lastState.getXReportNumber());
        provider.tradeOperationNumber(TradeOperationType.SELL).setValue(Parse.tryToLong(lastState.getSellDocumentNumber(), 0L));
        provider.tradeOperationNumber(TradeOperationType.SELL_RETURN).setValue(Parse.tryToLong(lastState.getSellReturnDocumentNumber(), 0L));
        provider.tradeOperationNumber(TradeOperationType.BUY).setValue(Parse.tryToLong(lastState.getBuyDocumentNumber(), 0L));
        provider.tradeOperationNumber(TradeOperationType.BUY_RETURN).setValue(Parse.tryToLong(lastState.getBuyReturnDocumentNumber(), 0L));
        // The service income and service outgoing numbers feed the DEPOSIT and WITHDRAWAL
        // placement counters.
        provider.moneyPlacementNumber(MoneyPlacementType.DEPOSIT).setValue(Parse.tryToLong(lastState.getServiceIncomeDocumentNumber(), 0L));
        provider.moneyPlacementNumber(MoneyPlacementType.WITHDRAWAL).setValue(Parse.tryToLong(lastState.getServiceOutgoingDocumentNumber(), 0L));

        ExtendedWorkSessionView workSession = lastState.getWorkSession();
        // Without a work session, the shift number and all Z report counters keep whatever values
        // they already had.
        if (workSession == null) {
            return;
        }

        provider.shiftNumber().setValue(workSession.getNumber());

        OFDZReportData zReport = workSession.getZReport();
        // A session without a Z report still sets the shift number, but the Z report number and
        // the six count counters stay unchanged.
        if (zReport == null) {
            return;
        }

        provider.reportNumber(ReportType.Z_REPORT).setValue(zReport.getReportNumber());
        // Each count is found by the bracketed type label in the Z report. If a label is absent
        // the helper throws, which stops the rest of the assignments, while the counters already
        // set keep their new values.
        provider.tradeOperationCount(TradeOperationType.SELL).setValue(getTradeOperationTotalCount(zReport, "[Продажа]"));
        provider.tradeOperationCount(TradeOperationType.BUY).setValue(getTradeOperationTotalCount(zReport, "[Покупка]"));
        provider.tradeOperationCount(TradeOperationType.SELL_RETURN).setValue(getTradeOperationTotalCount(zReport, "[Возврат продажи]"));
        provider.tradeOperationCount(TradeOperationType.BUY_RETURN).setValue(getTradeOperationTotalCount(zReport, "[Возврат покупки]"));
        provider.moneyPlacementCount(MoneyPlacementType.DEPOSIT).setValue(getMoneyPlacementTotalCount(zReport, "[Внесение]"));
        provider.moneyPlacementCount(MoneyPlacementType.WITHDRAWAL).setValue(getMoneyPlacementTotalCount(zReport, "[Выплата]"));
    }

    /**
     * Scans the Z report's operation list and returns the total count of the first entry whose
     * type equals the label exactly, brackets and case included. If nothing matches, it throws a
     * ValidationException that names the label.
     */
    private long getTradeOperationTotalCount(OFDZReportData source, String operationType) {
        OFDOperationView operation = source.getOperations().getOFDOperationView()
                .stream()
                .filter(x -> x.getType().equals(operationType))
                .findFirst()
                .orElse(null);

        if (operation == null) {
            throw new ValidationException("По переданному типу не найдена ни одна операция: %s", operationType);
        }

        return operation.getTotalCount();
    }

    /**
     * Does the same lookup over the money placement operation list, with the same exact match and
     * the same exception on a miss.
     */
    private long getMoneyPlacementTotalCount(OFDZReportData source, String operationType) {
        MoneyPlacementOperationView operation = source.getMoneyPlacementOperations().getMoneyPlacementOperationView()
                .stream()
                .filter(x -> x.getType().equals(operationType))
                .findFirst()
                .orElse(null);

        if (operation == null) {
            throw new ValidationException("По переданному типу не найдена ни одна операция: %s", operationType);
        }

        return operation.getTotalCount();
    }
}
