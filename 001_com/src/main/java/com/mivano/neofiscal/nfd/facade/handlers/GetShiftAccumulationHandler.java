/*
 * Collects the shift accumulations for a requested set of types into one ShiftAccumulationView.
 * For each supported type, the constructor registers a supplier that calls one
 * ShiftAccumulationProvider query and maps its result through ShiftAccumulationMapper. process
 * runs the supplier for each requested type and concatenates the resulting view lists. preProcess
 * rejects an empty request, and an unregistered type aborts the whole request with
 * UnsupportedEnumValueException.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftAccumulationProvider;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.BaseShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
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

public class GetShiftAccumulationHandler extends BaseHandler<HashSet<ShiftAccumulationTypeView>, ShiftAccumulationView> {

    private final ShiftAccumulationProvider shiftAccumulationProvider;
    /**
     * Holds eleven entries, filled in the constructor and not changed afterwards. The suppliers
     * are lazy, so the provider is queried only for the types a request names.
     */
    private final HashMap<ShiftAccumulationTypeView, Supplier<List<BaseShiftAccumulationView>>> map;

    public GetShiftAccumulationHandler(CoreContext context) {

        super(context);

        this.shiftAccumulationProvider = context.get(ShiftAccumulationProvider.class);

        this.map = new HashMap<>();
        // Each query result goes to whichever convertToView overload matches its static type,
        // either a single accumulation or a list. The supplier therefore always yields a list of
        // views.
        this.map.put(ShiftAccumulationTypeView.CASH_SUM,
                () -> convertToView(shiftAccumulationProvider.cashSum()));
        this.map.put(ShiftAccumulationTypeView.MONEY_PLACEMENT,
                () -> convertToView(shiftAccumulationProvider.moneyPlacements()));
        this.map.put(ShiftAccumulationTypeView.REVENUE,
                () -> convertToView(shiftAccumulationProvider.revenue()));
        this.map.put(ShiftAccumulationTypeView.CASH_CHANGE_SUM,
                () -> convertToView(shiftAccumulationProvider.tradeOperationCashChangeSumTotals()));
        this.map.put(ShiftAccumulationTypeView.MODIFIER,
                () -> convertToView(shiftAccumulationProvider.tradeOperationModifiers()));
        this.map.put(ShiftAccumulationTypeView.NON_NULLABLE,
                () -> convertToView(shiftAccumulationProvider.tradeOperationNonNullables()));
        this.map.put(ShiftAccumulationTypeView.PAYMENT,
                () -> convertToView(shiftAccumulationProvider.tradeOperationPayments()));
        this.map.put(ShiftAccumulationTypeView.SECTION,
                () -> convertToView(shiftAccumulationProvider.tradeOperationSections()));
        this.map.put(ShiftAccumulationTypeView.SECTION_TOTAL,
                () -> convertToView(shiftAccumulationProvider.tradeOperationSectionTotals()));
        this.map.put(ShiftAccumulationTypeView.TAX,
                () -> convertToView(shiftAccumulationProvider.tradeOperationTaxes()));
        this.map.put(ShiftAccumulationTypeView.TOTAL,
                () -> convertToView(shiftAccumulationProvider.tradeOperationTotals()));
    }

    @Override
    protected ModeGroup availableInModes() {

        return ModeGroup.INITIALIZED;
    }

    @Override
    protected void preProcess() {

        super.preProcess();

        // When Is.empty holds for the requested set, ERR_800 is thrown with a message asking for
        // at least one shift accumulation type.
        if (Is.empty(getParameters())) {

            throw new ValidationException(Error.ERR_800,
                    "Должен быть указан хотя бы один тип накоплений в смене");
        }
    }

    @Override
    protected ShiftAccumulationView process() {

        HashSet<ShiftAccumulationTypeView> types = getParameters();
        ArrayList<BaseShiftAccumulationView> accumulations = new ArrayList<>();

        // Iteration follows HashSet order, which is unspecified. The views come out grouped by
        // type, but not necessarily in the order the caller listed the types. Example: {TAX,
        // CASH_SUM} adds the mapped tax views and the cash-sum view, with either group first.
        for (ShiftAccumulationTypeView type : types) {

            if (!this.map.containsKey(type)) {

                // Thrown on the first unregistered type met during iteration. Views already
                // gathered for earlier types are discarded with the partial list.
                throw new UnsupportedEnumValueException(type);
            }
            accumulations.addAll(this.map.get(type).get());
        }
        return new ShiftAccumulationView(accumulations);
    }

    /**
     * Wraps a lone accumulation in an immutable one-element list, so it goes through the same list
     * mapper as the queries that return lists.
     */
    private List<BaseShiftAccumulationView> convertToView(BaseShiftAccumulation accumulation) {

        return convertToView(Collections.singletonList(accumulation));
    }

    private <T extends BaseShiftAccumulation> List<BaseShiftAccumulationView> convertToView(List<T> accumulations) {

        return ShiftAccumulationMapper.INSTANCE.toViews(accumulations);
    }
}
