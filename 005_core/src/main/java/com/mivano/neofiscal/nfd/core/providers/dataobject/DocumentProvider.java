/*
 * Looks up, saves and deletes fiscal documents through the repository. The lookups return null
 * instead of throwing when nothing matches, so callers have to check the result. save hands back
 * whatever the repository's save returns.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;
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
        // Matches on document number alone. With limit(1) and no sort, which of several documents
        // sharing a number comes back is up to the database.
        return getRepository().of(TradeOperationDocument.class).where(document -> document.getNumber() == number).limit(1)
                .findFirst().orElse(null);
    }

    @Nullable
    public MoneyPlacementDocument getMoneyPlacementDocument(long number) {
        return getRepository().of(MoneyPlacementDocument.class).where(document -> document.getNumber() == number).limit(1)
                .findFirst().orElse(null);
    }

    @Nullable
    public ReportDocument getReportDocument(long shiftNumber) {
        // Only Z reports qualify, so other report types with the same shift number are ignored.
        return getRepository().of(ReportDocument.class)
                .where(document -> document.getType() == ReportType.Z_REPORT)
                .where(document -> document.getShiftNumber() == shiftNumber).limit(1)
                .findFirst().orElse(null);
    }

    @Nullable
    public BaseDocument getFirstDocumentOlderThan(long shiftNumber) {
        // A zero or negative shift number returns null without running a query.
        if (shiftNumber <= 0) return null;
        // Takes every document whose shift number is at most the argument, including that shift
        // itself, and returns the one with the lowest id. For example, given 3 and documents in
        // shifts 1 to 5, it returns the lowest-id document among shifts 1, 2 and 3.
        return getRepository().of(BaseDocument.class)
                .where(document -> document.getShiftNumber() <= shiftNumber)
                .sortedBy(document -> document.getId()).limit(1)
                .findFirst().orElse(null);
    }

    @NotNull
    public <T extends BaseDocument> T save(@NotNull T document) {
        return getRepository().save(document);
    }

    public void delete(@NotNull BaseDocument document) {
        getRepository().delete(document);
    }
}
