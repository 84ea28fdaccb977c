/*
 * Opens a trade operation for the logged-in operator. The handler is allowed only in the
 * ModeGroup.SHIFT_OPEN_CLOSED modes and first checks that a trade operation type was given. It
 * then builds and saves a TradeOperation whose document comes from the offline document
 * registrator. Afterwards the mode switches to the one ModeUtils maps from that same type, so the
 * type drives both the registered document and the next mode.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationProvider;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.TradeOperationOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.utils.ModeUtils;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;

import org.assertj.core.api.Assertions;

public class OpenHandler extends OperatorRequiredHandler<OpenHandlerParameters, Nothing> {
    public OpenHandler(CoreContext context) {
        super(context);
        // Both collaborators are fetched from the core context once, at construction, and reused
        // for every call.
        tradeOperationProvider = context.get(TradeOperationProvider.class);
        tradeOperationOfflineDocumentRegistrator = context.get(TradeOperationOfflineDocumentRegistrator.class);
    }

    private final TradeOperationProvider tradeOperationProvider;
    private final TradeOperationOfflineDocumentRegistrator tradeOperationOfflineDocumentRegistrator;

    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.SHIFT_OPEN_CLOSED;
    }

    @Override
    protected void preProcess() {
        // Parent checks run first. The type check follows because process and nextMode both pass
        // the type on, to registerOpen and ModeUtils.getMode, without checking it again.
        super.preProcess();

        OpenHandlerParameters parameters = getParameters();

        // When the type is null, AssertJ throws an AssertionError whose message is the ERR_800
        // text.
        Assertions.assertThat(parameters.getTradeOperationType())
                .withFailMessage(Error.ERR_800.toString("Тип торговой операции должен быть задан"))
                .isNotNull();
    }

    @Override
    protected Nothing process() {
        OpenHandlerParameters parameters = getParameters();

        TradeOperation tradeOperation = new TradeOperation();
        tradeOperation.setOpeningDateTime(getDateTimeContext());
        tradeOperation.setOperator(getOperator());
        tradeOperation.setType(parameters.getTradeOperationType());
        tradeOperation.setDomain(parameters.getDomain());
        // The open document is registered before the operation is saved, so the saved
        // TradeOperation already links to it. getDateTimeContext and getOperator are read again
        // here rather than reused from the lines above.
        tradeOperation.setDocument(tradeOperationOfflineDocumentRegistrator.registerOpen(parameters.getTradeOperationType(), getDateTimeContext(), getOperator()));

        tradeOperationProvider.save(tradeOperation);

        // The handler has no result value; its effect is the saved record.
        return Nothing.Instance;
    }

    @Override
    protected Mode nextMode() {
        return ModeUtils.getMode(getParameters().getTradeOperationType());
    }
}
