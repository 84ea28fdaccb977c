/*
 * Returns trade-operation accumulations for one or more requested kinds as a single flat list of
 * views. The constructor builds a table from each kind to a supplier that queries the provider and
 * converts the result through TradeOperationAccumulationMapper. Suppliers run only for the kinds
 * present in the request. preProcess rejects an empty request before process runs, and process
 * concatenates the per-kind lists in the iteration order of the incoming set. The handler is
 * available only in modes of the INITIALIZED group.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.BaseTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.facade.mappers.accumulations.TradeOperationAccumulationMapper;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.BaseTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.TradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationAccumulationTypeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

import lombok.val;

/**
 * Обработчик для команды получения накоплений.
 */
public class GetTradeOperationAccumulationHandler
        extends BaseHandler<HashSet<TradeOperationAccumulationTypeView>, TradeOperationAccumulationView> {

    private TradeOperationAccumulationProvider tradeOperationAccumulationProvider;

    /**
     * Suppliers keep the lookups lazy: nothing is read from the provider until process asks for
     * that kind. Only MODIFIER, SECTION and TAX are keys.
     */
    private HashMap<TradeOperationAccumulationTypeView,
            Supplier<List<BaseTradeOperationAccumulationView>>> map;

    public GetTradeOperationAccumulationHandler(CoreContext coreContext) {

        super(coreContext);

        tradeOperationAccumulationProvider = coreContext.get(TradeOperationAccumulationProvider.class);

        this.map = new HashMap<>();
        this.map.put(TradeOperationAccumulationTypeView.MODIFIER,
                () -> convertToView(tradeOperationAccumulationProvider.modifiers()));
        this.map.put(TradeOperationAccumulationTypeView.SECTION,
                () -> convertToView(tradeOperationAccumulationProvider.sections()));
        this.map.put(TradeOperationAccumulationTypeView.TAX,
                () -> convertToView(tradeOperationAccumulationProvider.taxes()));
    }

    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.INITIALIZED;
    }

    @Override
    protected void preProcess() {

        // Base pre-processing runs first, so its checks apply before the emptiness test below.
        super.preProcess();

        // A request with no kinds fails with ERR_800 instead of producing an empty result.
        if (Is.empty(getParameters())) {
            throw new ValidationException(
                    com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800,
                    "Должен быть указан хотя бы один тип накоплений в чеке");
        }
    }

    @Override
    protected TradeOperationAccumulationView process() {

        val types = getParameters();

        val result = new ArrayList<BaseTradeOperationAccumulationView>();

        // HashSet iteration order is unspecified. For example, {TAX, SECTION} may yield tax
        // entries before or after section entries. Each kind appears once in the set, so no list
        // is added twice.
        for (val type : types) {
            if (map.containsKey(type)) {

                result.addAll(map.get(type).get());

            } else {
                // A kind with no supplier aborts the whole call, and the lists gathered so far are
                // discarded.
                throw new UnsupportedEnumValueException(type);
            }
        }

        return new TradeOperationAccumulationView(result);
    }

    /**
     * The generic bound lets each provider list of a concrete accumulation subtype go through the
     * same mapper call.
     */
    private <T extends BaseTradeOperationAccumulation> List<BaseTradeOperationAccumulationView>
    convertToView(List<T> accumulations) {
        return TradeOperationAccumulationMapper.INSTANCE.toViews(accumulations);
    }
}
