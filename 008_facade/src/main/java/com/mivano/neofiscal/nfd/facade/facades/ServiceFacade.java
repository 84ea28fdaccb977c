/*
 * Query calls for the current state, initialization info, shift and trade-operation accumulations,
 * and copies of stored documents. Each call is one handler run wrapped in processSynchronized and
 * executeAsSingle, so it is serialized with other facade calls, follows a state refresh and
 * reports failures as a ValidationException. The state, initialization and accumulation handlers
 * return view types directly. The two copy handlers return documents that DocumentMapper turns
 * into views.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.copies.GetDocumentCopyHandler;
import com.mivano.neofiscal.nfd.core.handlers.copies.GetDocumentCopyHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.copies.GetZReportDocumentCopyHandler;
import com.mivano.neofiscal.nfd.core.handlers.copies.GetZReportDocumentCopyHandlerParameters;
import com.mivano.neofiscal.nfd.facade.handlers.GetInitializationInfoHandler;
import com.mivano.neofiscal.nfd.facade.handlers.GetShiftAccumulationHandler;
import com.mivano.neofiscal.nfd.facade.handlers.GetStateHandler;
import com.mivano.neofiscal.nfd.facade.handlers.GetTradeOperationAccumulationHandler;
import com.mivano.neofiscal.nfd.facade.mappers.documents.DocumentMapper;
import com.mivano.neofiscal.nfd.facade.views.InitializationView;
import com.mivano.neofiscal.nfd.facade.views.StateView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.ShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.TradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.documents.BaseDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.ReportDocumentView;
import com.mivano.neofiscal.nfd.facade.views.enums.ShiftAccumulationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationAccumulationTypeView;

import java.util.HashSet;

public class ServiceFacade extends BaseFacade {
    private final GetStateHandler getStateHandler;
    private final GetShiftAccumulationHandler getShiftAccumulationHandler;
    private final GetInitializationInfoHandler getInitializationInfoHandler;
    private final GetTradeOperationAccumulationHandler tradeOperationAccumulationHandler;
    private final GetDocumentCopyHandler getDocumentCopyHandler;
    /**
     * Looks up Z report copies by shift number, whereas getDocumentCopyHandler takes a continuous
     * document number.
     */
    private final GetZReportDocumentCopyHandler getZReportDocumentCopyHandler;

    public ServiceFacade(CoreContext coreContext) {
        super(coreContext);

        this.getStateHandler = new GetStateHandler(coreContext);
        this.getShiftAccumulationHandler = new GetShiftAccumulationHandler(coreContext);
        this.getInitializationInfoHandler = new GetInitializationInfoHandler(coreContext);
        this.tradeOperationAccumulationHandler = new GetTradeOperationAccumulationHandler(coreContext);
        this.getDocumentCopyHandler = new GetDocumentCopyHandler(coreContext);
        this.getZReportDocumentCopyHandler = new GetZReportDocumentCopyHandler(coreContext);
    }

    public StateView getState() {
        // Because processSynchronized refreshes state first, the view reflects state as of the
        // refresh made at the start of this same call.
        return processSynchronized(() -> executeAsSingle(() -> getStateHandler.execute(Nothing.Instance)));
    }

    public InitializationView getInitializationInfo() {
        // Takes no input, so Nothing.Instance is passed, as in getState.
        return processSynchronized(() -> executeAsSingle(() -> getInitializationInfoHandler.execute(Nothing.Instance)));
    }

    public ShiftAccumulationView getShiftAccumulations(HashSet<ShiftAccumulationTypeView> types) {
        // The caller's set is handed straight to the handler with no copy or check, so the handler
        // alone decides what an empty set yields.
        return processSynchronized(() -> executeAsSingle(() -> getShiftAccumulationHandler.execute(types)));
    }

    public TradeOperationAccumulationView getTradeOperationAccumulations(HashSet<TradeOperationAccumulationTypeView> types) {
        // Same pattern as getShiftAccumulations, applied to trade-operation accumulations.
        return processSynchronized(() -> executeAsSingle(() -> tradeOperationAccumulationHandler.execute(types)));
    }

    public BaseDocumentView getDocumentCopy(Integer operatorPassword, Long continuousDocumentNumber) {
        // Mapping to a view happens inside the executeAsSingle block, so a mapping error is
        // reported the same way as a lookup error.
        return processSynchronized(() -> executeAsSingle(() -> DocumentMapper.INSTANCE.toView(
                getDocumentCopyHandler.execute(new GetDocumentCopyHandlerParameters(
                        operatorPassword,
                        continuousDocumentNumber)))));
    }

    public ReportDocumentView getZReportDocumentCopy(Integer operatorPassword, Integer shiftNumber) {
        // The copy is found by shift number and mapped to a ReportDocumentView; the operator
        // password is passed to the handler as with other copies.
        return processSynchronized(() -> executeAsSingle(() -> DocumentMapper.INSTANCE.toView(
                getZReportDocumentCopyHandler.execute(new GetZReportDocumentCopyHandlerParameters(
                        operatorPassword,
                        shiftNumber)))));
    }
}
