/*
 * Base for handlers that return a copy of a document already issued, marked as a duplicate. The
 * constructor resolves the shared providers, localization manager and node service client from the
 * core context. Subclasses find the document in process() and then pass it to markAsDuplicate,
 * which changes that document object in place. The steps must run in this order: detach the
 * entries, write the opening banner into the now empty list, put the original entries back, then
 * write the closing banner.
 */
package com.mivano.neofiscal.nfd.core.handlers.copies;

import com.mivano.neofiscal.nfd.core.builders.DocumentEntryBuilder;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.localization.DocumentLocalizationManager;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BaseDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDocumentCopyHandler<TParameters extends BaseDocumentCopyHandlerParameters,
        TDocument extends BaseDocument> extends OperatorRequiredHandler<TParameters, TDocument> {

    /**
     * These are resolved once per handler instance and shared with subclasses, which use them for
     * offline lookups and online copy requests.
     */
    protected final KKMProvider kkmProvider;
    protected final DocumentProvider documentProvider;
    protected final DocumentLocalizationManager documentLocalizationManager;
    protected final FSCNodeServiceClient serviceClient;

    @SuppressWarnings("WeakerAccess")
    protected BaseDocumentCopyHandler(CoreContext context) {
        super(context);
        kkmProvider = context.get(KKMProvider.class);
        documentProvider = context.get(DocumentProvider.class);
        documentLocalizationManager = context.get(DocumentLocalizationManager.class);
        serviceClient = context.get(FSCNodeServiceClient.class);
    }

    @Override
    protected ModeGroup availableInModes() {
        // Copy handlers override the inherited mode check, so they can be used in each state this
        // group covers.
        return ModeGroup.OFFLINE_PERIOD_EXPIRED_SHIFT_OPEN_EXPIRED_CLOSED;
    }

    // Wraps the document's entries with a "duplicate" banner above and below
    protected void markAsDuplicate(TDocument originalDocument) {
        DocumentEntryBuilder documentEntryBuilder = new DocumentEntryBuilder(originalDocument, documentLocalizationManager);
        // The entries are detached first so that the builder's first banner lands at the top of an
        // empty list instead of after the original content.
        List<BaseDocumentEntry> removedEntries = removeEntries(documentEntryBuilder);
        addDuplicateEntries(documentEntryBuilder);
        addEntries(documentEntryBuilder, removedEntries);
        addDuplicateEntries(documentEntryBuilder);
    }

    private List<BaseDocumentEntry> removeEntries(DocumentEntryBuilder documentEntryBuilder) {
        BaseDocument document = documentEntryBuilder.getDocument();
        List<BaseDocumentEntry> entries = document.getEntries();
        // The document gets a fresh empty list, and the caller keeps the old list to append back
        // after the opening banner.
        document.setEntries(new ArrayList<>());
        return entries;
    }

    private void addEntries(DocumentEntryBuilder documentEntryBuilder, List<BaseDocumentEntry> entries) {
        BaseDocument document = documentEntryBuilder.getDocument();
        // The detached entries go after whatever the builder has already written, which at this
        // point is only the opening banner.
        document.getEntries().addAll(entries);
    }

    private void addDuplicateEntries(DocumentEntryBuilder documentEntryBuilder) {
        documentEntryBuilder.addSeparator('*');
        // The label goes through localizable and is centered between two separator lines of
        // asterisks.
        documentEntryBuilder.addNormalString(x -> x.center(localizable("ДУБЛИКАТ")));
        documentEntryBuilder.addSeparator('*');
    }
}
