/*
 * Discards the trade operation that is currently open. process deletes the operation's document,
 * then the operation itself, then every trade operation accumulation. nextMode recomputes the mode
 * from the current shift and the date-time context. The handler is declared for the open-bill mode
 * group only, and both its input and its output are Nothing.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationProvider;
import com.mivano.neofiscal.nfd.core.utils.ModeUtils;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;

public class CancelHandler extends BaseHandler<Nothing, Nothing> {
    private ShiftProvider shiftProvider;
    private DocumentProvider documentProvider;
    private TradeOperationProvider tradeOperationProvider;
    private TradeOperationAccumulationProvider tradeOperationAccumulationProvider;

    public CancelHandler(CoreContext context) {
        super(context);
        this.shiftProvider = context.get(ShiftProvider.class);
        this.documentProvider = context.get(DocumentProvider.class);
        this.tradeOperationProvider = context.get(TradeOperationProvider.class);
        this.tradeOperationAccumulationProvider = context.get(TradeOperationAccumulationProvider.class);
    }

    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.BILL_OPEN;
    }

    @Override
    protected Nothing process() {
        var operation = this.tradeOperationProvider.get();

        // The document is reached through the operation object fetched above, so it is deleted
        // while that reference is still held, before the operation record goes.
        this.documentProvider.delete(operation.getDocument());
        this.tradeOperationProvider.delete(operation);
        // deleteAll takes no operation argument, so all trade operation accumulations are removed,
        // not just those tied to this operation.
        this.tradeOperationAccumulationProvider.deleteAll();

        return Nothing.Instance;
    }

    @Override
    protected Mode nextMode() {
        // The mode is recomputed rather than fixed, so the result depends on the shift's state and
        // the date-time context.
        return ModeUtils.getMode(this.shiftProvider.get(), this.getDateTimeContext());
    }
}
