/*
 * Looks up and stores fiscal documents: trade operation and money placement documents by number, Z
 * reports by shift number, and the lowest-id document up to a given shift. Lookups return null
 * instead of throwing when nothing matches.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DocumentProvider extends BaseDataObjectProvider {

    public DocumentProvider(Repository repository) {
        super(repository);
    }

    @Nullable
    public TradeOperationDocument getTradeOperationDocument(long number) {
        // Only one row is fetched; if no document has this number, the result is null.
        return getRepository()
                .of(TradeOperationDocument.class)
                .where(x -> x.getNumber() == number)
                .limit(1)
                .findFirst()
                .orElse(null);
    }

    @Nullable
    public MoneyPlacementDocument getMoneyPlacementDocument(long number) {
        return getRepository()
                .of(MoneyPlacementDocument.class)
                .where(x -> x.getNumber() == number)
                .limit(1)
                .findFirst()
                .orElse(null);
    }

    @Nullable
    public ReportDocument getReportDocument(long shiftNumber) {
        // Only Z reports count; other report types with the same shift number are skipped.
        return getRepository()
                .of(ReportDocument.class)
                .where(x -> x.getType() == ReportType.Z_REPORT)
                .where(x -> x.getShiftNumber() == shiftNumber)
                .limit(1)
                .findFirst()
                .orElse(null);
    }

    @Nullable
    public BaseDocument getFirstDocumentOlderThan(long shiftNumber) {
        // Shift numbers of zero or below return null without querying.
        if (shiftNumber <= 0) {
            return null;
        }

        // Example: for shift 3, all documents with a shift number up to 3 are sorted by id, and
        // the one with the smallest id is returned.
        return getRepository()
                .of(BaseDocument.class)
                .where(x -> x.getShiftNumber() <= shiftNumber)
                .sortedBy(BaseDataObject::getId)
                .limit(1)
                .findFirst()
                .orElse(null);
    }

    @NotNull
    public <T extends BaseDocument> T save(@NotNull T entity) {
        // The repository result is cast back to the caller's document type.
        return (T) getRepository().save(entity);
    }

    public void delete(@NotNull BaseDocument entity) {
        getRepository().delete(entity);
    }
}
