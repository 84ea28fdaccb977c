/*
 * Fetches the persistent counters used to number and count documents, creating each counter row
 * the first time it is asked for. Counters for trade operations, money placements and reports are
 * kept per type, with the type written to the row when it is created. The continuous document
 * number and the shift number each live in a single row.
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
    public TradeOperationDocumentCounter tradeOperationCount(@NotNull TradeOperationType type) {
        // Find-or-create keyed by type: the first call for a given type saves a new counter with
        // only the type set, and later calls for that type find that row.
        return getOrCreate(TradeOperationDocumentCounter.class, x -> x.getType() == type, x -> x.setType(type));
    }

    @NotNull
    public TradeOperationDocumentNumberCounter tradeOperationNumber(@NotNull TradeOperationType type) {
        return getOrCreate(TradeOperationDocumentNumberCounter.class, x -> x.getType() == type, x -> x.setType(type));
    }

    @NotNull
    public MoneyPlacementDocumentCounter moneyPlacementCount(@NotNull MoneyPlacementType type) {
        return getOrCreate(MoneyPlacementDocumentCounter.class, x -> x.getType() == type, x -> x.setType(type));
    }

    @NotNull
    public MoneyPlacementDocumentNumberCounter moneyPlacementNumber(@NotNull MoneyPlacementType type) {
        return getOrCreate(MoneyPlacementDocumentNumberCounter.class, x -> x.getType() == type, x -> x.setType(type));
    }

    @NotNull
    public ReportDocumentNumberCounter reportNumber(@NotNull ReportType type) {
        return getOrCreate(ReportDocumentNumberCounter.class, x -> x.getType() == type, x -> x.setType(type));
    }

    @NotNull
    public ContinuousDocumentNumberCounter continuousNumber() {
        // No predicate: the one stored row is returned, or a new counter with default field values
        // is saved.
        return getOrCreate(ContinuousDocumentNumberCounter.class);
    }

    @NotNull
    public ShiftNumberCounter shiftNumber() {
        return getOrCreate(ShiftNumberCounter.class);
    }
}
