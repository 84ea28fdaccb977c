/*
 * Gathers shift accumulations for a requested set of types and returns them together in one
 * ShiftAccumulationView. The constructor fills a table that links each supported type to a
 * supplier. Each supplier calls one ShiftAccumulationProvider method and turns the result into a
 * list of views. preProcess rejects an empty request. process then runs the supplier of each
 * requested type in turn and adds all of its views to a single list. No operator password is
 * involved, since the handler extends BaseHandler and its parameter is the set of types itself.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.BaseShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.facade.mappers.accumulations.ShiftAccumulationMapper;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.BaseShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.ShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.enums.ShiftAccumulationTypeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;

public class GetShiftAccumulationHandler extends BaseHandler<HashSet<ShiftAccumulationTypeView>, ShiftAccumulationView> {

    private final ShiftAccumulationProvider shiftAccumulationProvider;
    /**
     * A mutable HashMap, filled once in the constructor with eleven entries and not changed later;
     * each supplier yields a list, so single and list results are handled the same way.
     */
    private final HashMap<ShiftAccumulationTypeView, Supplier<List<BaseShiftAccumulationView>>> map;

    public GetShiftAccumulationHandler(CoreContext context) {
        super(context);

        shiftAccumulationProvider = context.get(ShiftAccumulationProvider.class);
        map = new HashMap<>();

        map.put(ShiftAccumulationTypeView.CASH_SUM, () -> convertToView(shiftAccumulationProvider.cashSum()));
        map.put(ShiftAccumulationTypeView.MONEY_PLACEMENT, () -> convertToView(shiftAccumulationProvider.moneyPlacements()));
        map.put(ShiftAccumulationTypeView.REVENUE, () -> convertToView(shiftAccumulationProvider.revenue()));
        map.put(ShiftAccumulationTypeView.CASH_CHANGE_SUM, () -> convertToView(shiftAccumulationProvider.tradeOperationCashChangeSumTotals()));
        map.put(ShiftAccumulationTypeView.MODIFIER, () -> convertToView(shiftAccumulationProvider.tradeOperationModifiers()));
        map.put(ShiftAccumulationTypeView.NON_NULLABLE, () -> convertToView(shiftAccumulationProvider.tradeOperationNonNullables()));
        map.put(ShiftAccumulationTypeView.PAYMENT, () -> convertToView(shiftAccumulationProvider.tradeOperationPayments()));
        map.put(ShiftAccumulationTypeView.SECTION, () -> convertToView(shiftAccumulationProvider.tradeOperationSections()));
        map.put(ShiftAccumulationTypeView.SECTION_TOTAL, () -> convertToView(shiftAccumulationProvider.tradeOperationSectionTotals()));
        map.put(ShiftAccumulationTypeView.TAX, () -> convertToView(shiftAccumulationProvider.tradeOperationTaxes()));
        map.put(ShiftAccumulationTypeView.TOTAL, () -> convertToView(shiftAccumulationProvider.tradeOperationTotals()));
    }

    protected ModeGroup availableInModes() {
        return ModeGroup.INITIALIZED;
    }

    @Override
    protected void preProcess() {
        super.preProcess();

        // Stops a request with no types before process runs, as it would otherwise return a view
        // with no accumulations.
        if (Is.empty(getParameters())) {
            throw new ValidationException(ERR_800, "Должен быть указан хотя бы один тип накоплений в смене");
        }
    }

    @Override
    protected ShiftAccumulationView process() {
        // Because the request is a HashSet, a repeated type is fetched only once, and the order of
        // the result follows the set's iteration order rather than the order in which the types
        // were requested.
        HashSet<ShiftAccumulationTypeView> types = getParameters();

        ArrayList<BaseShiftAccumulationView> accumulations = new ArrayList<>();
        for (ShiftAccumulationTypeView type : types) {
            if (map.containsKey(type)) {
                // For example, a request of {TOTAL, TAX} adds every view from tradeOperationTotals
                // and every view from tradeOperationTaxes to the same list.
                accumulations.addAll(map.get(type).get());
            } else {
                // One unsupported type, including a null element in the set, aborts the whole
                // request and discards the views already collected.
                throw new UnsupportedEnumValueException(type);
            }
        }

        return new ShiftAccumulationView(accumulations);
    }

    /**
     * Provider methods that return a single accumulation go through this overload, which wraps the
     * value in a one-element list so that every result goes through the same
     * ShiftAccumulationMapper.toViews call.
     */
    private List<BaseShiftAccumulationView> convertToView(BaseShiftAccumulation accumulation) {
        return convertToView(Collections.singletonList(accumulation));
    }

    private <T extends BaseShiftAccumulation> List<BaseShiftAccumulationView> convertToView(List<T> accumulations) {
        return ShiftAccumulationMapper.INSTANCE.toViews(accumulations);
    }
}
