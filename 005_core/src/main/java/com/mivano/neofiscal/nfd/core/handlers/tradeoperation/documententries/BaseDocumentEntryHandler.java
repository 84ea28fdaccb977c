/*
 * Shared base for handlers that add entries to an offline trade-operation document. The
 * registrator is fetched once from the CoreContext at construction and exposed to subclasses, and
 * every handler returns Nothing, so its work is the registration side effect.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.TradeOperationOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;

public abstract class BaseDocumentEntryHandler<TParameters extends BaseDocumentEntryHandlerParameters>
        extends BaseHandler<TParameters, Nothing> {

    private TradeOperationOfflineDocumentRegistrator tradeOperationOfflineDocumentRegistrator;

    public BaseDocumentEntryHandler(CoreContext context) {
        super(context);
        this.tradeOperationOfflineDocumentRegistrator = context.get(TradeOperationOfflineDocumentRegistrator.class);
    }

    /**
     * Ties every document-entry handler to the BILL_OPEN mode group unless a subclass overrides
     * this.
     */
    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.BILL_OPEN;
    }

    protected TradeOperationOfflineDocumentRegistrator getTradeOperationOfflineDocumentRegistrator() {
        return tradeOperationOfflineDocumentRegistrator;
    }
}
