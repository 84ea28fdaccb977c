/*
 * Loads a stored document of the requested kind by its number and returns it with a starred
 * ДУБЛИКАТ banner above and below its original entries. preProcess checks that both the number and
 * the type are present. process fetches the document through DocumentProvider and then rebuilds
 * its entry list with DocumentEntryBuilder. Every failed check raises an AssertJ AssertionError
 * carrying an ERR_800 message. process unboxes the number, so it relies on the null check in
 * preProcess having run first.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import com.mivano.neofiscal.nfd.core.builders.DocumentEntryBuilder;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.localization.DocumentLocalizationManager;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BaseDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;

import java.util.ArrayList;
import java.util.List;

import org.assertj.core.api.Assertions;

public class GetDocumentCopyHandler<T extends BaseDocument> extends BaseHandler<GetDocumentCopyHandlerParameters<T>, T> {

    private final DocumentProvider documentProvider;
    private final DocumentLocalizationManager documentLocalizationManager;

    /**
     * Both collaborators are resolved from the context once. The same DocumentProvider is used
     * both to fetch the document and to evict it.
     */
    public GetDocumentCopyHandler(final CoreContext context) {
        super(context);
        this.documentProvider = context.get(DocumentProvider.class);
        this.documentLocalizationManager = context.get(DocumentLocalizationManager.class);
    }

    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.OFFLINE_PERIOD_EXPIRED_SHIFT_OPEN_EXPIRED_CLOSED;
    }

    @Override
    protected void preProcess() {
        super.preProcess();
        final GetDocumentCopyHandlerParameters<T> parameters = getParameters();
        // Each check throws an AssertionError with the ERR_800 text when its value is null. The
        // number check also keeps the later unboxing of Long to long in process from throwing a
        // NullPointerException.
        Assertions.assertThat(parameters.getNumber())
            .withFailMessage(Error.ERR_800.toString("Номер должен быть указан"))
            .isNotNull();
        Assertions.assertThat(parameters.getType())
            .withFailMessage(Error.ERR_800.toString("Тип документа должен быть указан"))
            .isNotNull();
    }

    @Override
    protected T process() {
        final GetDocumentCopyHandlerParameters<T> parameters = getParameters();
        final T document = provideDocument(parameters.getType(), parameters.getNumber());
        markAsDuplicate(document);
        return document;
    }

    /**
     * The class is matched by identity, so only these three exact classes are recognised. A
     * subclass or any other class leaves document null, and the assertion below then fails with
     * ERR_800, as it does when the provider finds nothing for the number. The cast to T agrees
     * with the branch taken.
     */
    private T provideDocument(final Class<T> clazz, final long number) {
        BaseDocument document = null;
        if (clazz == TradeOperationDocument.class) {
            document = documentProvider.getTradeOperationDocument(number);
        } else if (clazz == MoneyPlacementDocument.class) {
            document = documentProvider.getMoneyPlacementDocument(number);
        } else if (clazz == ReportDocument.class) {
            document = documentProvider.getReportDocument(number);
        }
        Assertions.assertThat(document)
            .withFailMessage(Error.ERR_800.toString("По переданному номеру документ не найден"))
            .isNotNull();
        return (T) document;
    }

    /**
     * The document is evicted through the provider before its entries are touched. The list is
     * then rebuilt as banner, original entries, banner: for entries [A, B] the result is three
     * banner lines, A, B, then three banner lines again.
     */
    private void markAsDuplicate(final T document) {
        documentProvider.evict(document);

        final DocumentEntryBuilder documentEntryBuilder = new DocumentEntryBuilder(document, documentLocalizationManager);
        final List<BaseDocumentEntry> removedEntries = removeEntries(documentEntryBuilder);
        addDuplicateEntries(documentEntryBuilder);
        addEntries(documentEntryBuilder, removedEntries);
        addDuplicateEntries(documentEntryBuilder);
    }

    /**
     * Installs a fresh empty ArrayList so that the banner written next starts the list. The
     * returned list still holds the original entries in their order.
     */
    private List<BaseDocumentEntry> removeEntries(final DocumentEntryBuilder documentEntryBuilder) {
        final BaseDocument document = documentEntryBuilder.getDocument();
        final List<BaseDocumentEntry> entries = document.getEntries();
        document.setEntries(new ArrayList<>());
        return entries;
    }

    /**
     * Appends to the list the document holds now, which after removeEntries is the new ArrayList
     * that already contains the first banner.
     */
    private void addEntries(final DocumentEntryBuilder documentEntryBuilder, final List<BaseDocumentEntry> entries) {
        final BaseDocument document = documentEntryBuilder.getDocument();
        document.getEntries().addAll(entries);
    }

    /**
     * Writes three lines: a '*' separator, the localizable ДУБЛИКАТ label centred, and another '*'
     * separator.
     */
    private void addDuplicateEntries(final DocumentEntryBuilder documentEntryBuilder) {
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("ДУБЛИКАТ")));
        documentEntryBuilder.addSeparator('*');
    }
}
