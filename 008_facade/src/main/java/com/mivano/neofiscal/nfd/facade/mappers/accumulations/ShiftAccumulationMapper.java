/*
 * Converts shift accumulation entities into view objects for the facade layer. A caller passes one
 * entity or a list. The base-typed toView checks the entity's runtime class and hands off to one
 * of eleven typed toView overloads. Those overloads are declared abstract here, and
 * ShiftAccumulationMapperImpl gives their bodies. INSTANCE is the shared entry point, and a list
 * result keeps the order and length of its input.
 */
package com.mivano.neofiscal.nfd.facade.mappers.accumulations;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.BaseShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.CashSumShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.MoneyPlacementShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.RevenueShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationCashChangeSumShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationModifierShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationNonNullableShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationPaymentShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationSectionShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationSectionTotalShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationTaxShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationTotalShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.BaseShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.CashSumShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.MoneyPlacementShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.RevenueShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationCashChangeSumShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationModifierShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationNonNullableShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationPaymentShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationSectionShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationSectionTotalShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationTaxShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationTotalShiftAccumulationView;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.factory.Mappers;

/**
 * EnumMapper is listed so that enum-typed fields are converted through its toView methods, as the
 * implementation's enumMapper calls show. Disabling sub-mapping generation stops MapStruct from
 * creating mapping methods of its own for nested types, so only the methods declared here do the
 * work.
 */
@Mapper(uses = EnumMapper.class, disableSubMappingMethodsGeneration = true)
public abstract class ShiftAccumulationMapper {

    /**
     * Mappers.getMapper loads the implementation class named after this mapper with an Impl
     * suffix, so this holds one ShiftAccumulationMapperImpl, created when the class is
     * initialised. That implementation's only field is an EnumMapper set once at construction.
     */
    public static final ShiftAccumulationMapper INSTANCE = Mappers.getMapper(ShiftAccumulationMapper.class);

    /**
     * Maps each element through the base toView, so result.get(i) is the view of source.get(i). A
     * null element yields a null entry, and an empty list yields a new empty ArrayList. A null
     * list throws NullPointerException at the loop. If any element has an unsupported class, the
     * exception escapes and no partial list is returned.
     */
    public <T extends BaseShiftAccumulation> List<BaseShiftAccumulationView> toViews(final List<T> source) {
        ArrayList<BaseShiftAccumulationView> result = new ArrayList<>();
        for (T shiftAccumulation : source) {
            result.add(toView(shiftAccumulation));
        }
        return result;
    }

    /**
     * Picks the typed overload from the runtime class of source. The cast on each branch makes
     * Java choose the more specific overload at compile time. Calling toView(source) without the
     * cast would select this same method and recurse until the stack overflows. The first matching
     * instanceof wins, so a subclass must be tested before its parent to reach its own overload.
     */
    public BaseShiftAccumulationView toView(final BaseShiftAccumulation source) {
        if (source == null) {
            return null;
        } else if (source instanceof CashSumShiftAccumulation) {
            return toView((CashSumShiftAccumulation) source);
        } else if (source instanceof MoneyPlacementShiftAccumulation) {
            return toView((MoneyPlacementShiftAccumulation) source);
        } else if (source instanceof RevenueShiftAccumulation) {
            return toView((RevenueShiftAccumulation) source);
        } else if (source instanceof TradeOperationCashChangeSumShiftAccumulation) {
            return toView((TradeOperationCashChangeSumShiftAccumulation) source);
        } else if (source instanceof TradeOperationModifierShiftAccumulation) {
            return toView((TradeOperationModifierShiftAccumulation) source);
        } else if (source instanceof TradeOperationNonNullableShiftAccumulation) {
            return toView((TradeOperationNonNullableShiftAccumulation) source);
        } else if (source instanceof TradeOperationPaymentShiftAccumulation) {
            return toView((TradeOperationPaymentShiftAccumulation) source);
        } else if (source instanceof TradeOperationSectionShiftAccumulation) {
            return toView((TradeOperationSectionShiftAccumulation) source);
        } else if (source instanceof TradeOperationSectionTotalShiftAccumulation) {
            return toView((TradeOperationSectionTotalShiftAccumulation) source);
        } else if (source instanceof TradeOperationTaxShiftAccumulation) {
            return toView((TradeOperationTaxShiftAccumulation) source);
        } else if (source instanceof TradeOperationTotalShiftAccumulation) {
            return toView((TradeOperationTotalShiftAccumulation) source);
        } else {
            // Reached for a non-null accumulation whose class matches none of the eleven branches.
            // A new accumulation type needs a branch here as well as a typed overload below.
            throw new UnsupportedObjectTypeException(source);
        }
    }

    /**
     * In the implementation, each typed overload returns null for null input. Otherwise it fills a
     * new view by copying matching properties and passes enum values through EnumMapper.
     */
    public abstract CashSumShiftAccumulationView toView(final CashSumShiftAccumulation source);
    public abstract MoneyPlacementShiftAccumulationView toView(final MoneyPlacementShiftAccumulation source);
    public abstract RevenueShiftAccumulationView toView(final RevenueShiftAccumulation source);
    public abstract TradeOperationCashChangeSumShiftAccumulationView toView(final TradeOperationCashChangeSumShiftAccumulation source);
    public abstract TradeOperationModifierShiftAccumulationView toView(final TradeOperationModifierShiftAccumulation source);
    public abstract TradeOperationNonNullableShiftAccumulationView toView(final TradeOperationNonNullableShiftAccumulation source);
    public abstract TradeOperationPaymentShiftAccumulationView toView(final TradeOperationPaymentShiftAccumulation source);
    /**
     * The view holds only the section's number, read through source.getSection().getNumber(). The
     * implementation gives 0 when the section is null, so a missing section and section number 0
     * look the same in the view.
     */
    @Mapping(target = "sectionNumber", source = "section.number")
    public abstract TradeOperationSectionShiftAccumulationView toView(final TradeOperationSectionShiftAccumulation source);
    public abstract TradeOperationSectionTotalShiftAccumulationView toView(final TradeOperationSectionTotalShiftAccumulation source);
    /**
     * Flattens the tax group to its number in the same way, giving 0 when taxGroup is null.
     */
    @Mapping(target = "taxGroupNumber", source = "taxGroup.number")
    public abstract TradeOperationTaxShiftAccumulationView toView(final TradeOperationTaxShiftAccumulation source);
    public abstract TradeOperationTotalShiftAccumulationView toView(final TradeOperationTotalShiftAccumulation source);
}
