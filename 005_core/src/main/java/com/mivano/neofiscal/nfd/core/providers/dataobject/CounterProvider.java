/*
 * Resolves persisted counter rows, creating each one the first time it is requested. Most counters
 * are keyed by an enum type. The filter compares getType with the argument and the creation
 * callback sets that same type, so a later call with that type finds the row just created. The
 * continuous document number and shift number counters take no filter and act as single rows.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.ContinuousDocumentNumberCounter;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.MoneyPlacementDocumentCounter;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.MoneyPlacementDocumentNumberCounter;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.ReportDocumentNumberCounter;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.ShiftNumberCounter;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.TradeOperationDocumentCounter;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.TradeOperationDocumentNumberCounter;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;

import org.jetbrains.annotations.NotNull;

public class CounterProvider extends BaseDataObjectProvider {

    public CounterProvider(Repository repository) {
        super(repository);
    }

    @NotNull
    public TradeOperationDocumentCounter tradeOperationCount(@NotNull TradeOperationType operationType) {
        // Example: the first call for a trade operation type finds no row, so it creates one with
        // that type and saves it. The next call with the same type returns that saved row, while a
        // call with a different type creates its own row.
        return getOrCreate(TradeOperationDocumentCounter.class, counter -> counter.getType() == operationType, counter -> counter.setType(operationType));
    }

    @NotNull
    public TradeOperationDocumentNumberCounter tradeOperationNumber(@NotNull TradeOperationType operationType) {
        // This is a different entity class from the count counter, so each operation type ends up
        // with two separate rows, one per counter class.
        return getOrCreate(TradeOperationDocumentNumberCounter.class, counter -> counter.getType() == operationType, counter -> counter.setType(operationType));
    }

    @NotNull
    public MoneyPlacementDocumentCounter moneyPlacementCount(@NotNull MoneyPlacementType placementType) {
        return getOrCreate(MoneyPlacementDocumentCounter.class, counter -> counter.getType() == placementType, counter -> counter.setType(placementType));
    }

    @NotNull
    public MoneyPlacementDocumentNumberCounter moneyPlacementNumber(@NotNull MoneyPlacementType placementType) {
        return getOrCreate(MoneyPlacementDocumentNumberCounter.class, counter -> counter.getType() == placementType, counter -> counter.setType(placementType));
    }

    @NotNull
    public ReportDocumentNumberCounter reportNumber(@NotNull ReportType reportType) {
        // Reports get only a number counter, with one row per report type.
        return getOrCreate(ReportDocumentNumberCounter.class, counter -> counter.getType() == reportType, counter -> counter.setType(reportType));
    }

    @NotNull
    public ContinuousDocumentNumberCounter continuousNumber() {
        // There is no type filter, so one row of this class serves every caller, and two or more
        // existing rows make the lookup throw.
        return getOrCreate(ContinuousDocumentNumberCounter.class);
    }

    @NotNull
    public ShiftNumberCounter shiftNumber() {
        return getOrCreate(ShiftNumberCounter.class);
    }
}
