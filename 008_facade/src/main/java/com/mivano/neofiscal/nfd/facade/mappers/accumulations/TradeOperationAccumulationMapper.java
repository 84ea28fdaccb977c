/*
 * Converts trade operation accumulation entities into views for three subclasses: modifier,
 * section and tax. The base-typed toView dispatches on runtime class to abstract typed overloads,
 * whose bodies live in the implementation that Mappers.getMapper returns as INSTANCE. toViews
 * applies that dispatch across a list in order, with EnumMapper available for enum fields.
 */
package com.mivano.neofiscal.nfd.facade.mappers.accumulations;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.BaseTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.ModifierTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.SectionTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.TaxTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.BaseTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.ModifierTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.SectionTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.TaxTradeOperationAccumulationView;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.factory.Mappers;

@Mapper(uses = EnumMapper.class, disableSubMappingMethodsGeneration = true)
public abstract class TradeOperationAccumulationMapper {

    public static final TradeOperationAccumulationMapper INSTANCE = Mappers.getMapper(TradeOperationAccumulationMapper.class);

    /**
     * The output has the same length and order as the input. Null elements become null entries,
     * and a null list throws NullPointerException. An element with an unsupported class aborts the
     * whole call.
     */
    public <T extends BaseTradeOperationAccumulation> List<BaseTradeOperationAccumulationView> toViews(final List<T> source) {
        ArrayList<BaseTradeOperationAccumulationView> result = new ArrayList<>();
        for (T tradeOperationAccumulation : source) {
            result.add(toView(tradeOperationAccumulation));
        }
        return result;
    }

    /**
     * The casts select the typed overloads; without them this method would call itself. Any other
     * non-null subclass of the base type ends in UnsupportedObjectTypeException.
     */
    public BaseTradeOperationAccumulationView toView(final BaseTradeOperationAccumulation source) {
        if (source == null) {
            return null;
        } else if (source instanceof ModifierTradeOperationAccumulation) {
            return toView((ModifierTradeOperationAccumulation) source);
        } else if (source instanceof SectionTradeOperationAccumulation) {
            return toView((SectionTradeOperationAccumulation) source);
        } else if (source instanceof TaxTradeOperationAccumulation) {
            return toView((TaxTradeOperationAccumulation) source);
        } else {
            throw new UnsupportedObjectTypeException(source);
        }
    }

    public abstract ModifierTradeOperationAccumulationView toView(final ModifierTradeOperationAccumulation source);
    /**
     * Section and tax group are reduced to their numbers through nested source paths rather than
     * copied as objects, so the views carry no reference to them.
     */
    @Mapping(target = "sectionNumber", source = "section.number")
    public abstract SectionTradeOperationAccumulationView toView(final SectionTradeOperationAccumulation source);
    @Mapping(target = "taxGroupNumber", source = "taxGroup.number")
    public abstract TaxTradeOperationAccumulationView toView(final TaxTradeOperationAccumulation source);
}
