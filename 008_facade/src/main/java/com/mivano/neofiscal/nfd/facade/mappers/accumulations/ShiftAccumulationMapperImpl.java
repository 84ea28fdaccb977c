/*
 * Holds the bodies of the typed toView overloads declared abstract in ShiftAccumulationMapper,
 * which that class's dispatching toView and toViews reach at run time. Every override returns null
 * for a null entity. Otherwise it creates a new view and passes getter results such as sum, count
 * and turnover straight to the matching setters. Enum-typed fields go through a shared EnumMapper.
 * The section and tax overloads also reduce a referenced object to its number through two private
 * helpers, which fall back to 0 when anything on the path is null.
 */
package com.mivano.neofiscal.nfd.facade.mappers.accumulations;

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
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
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

import org.mapstruct.factory.Mappers;

public class ShiftAccumulationMapperImpl extends ShiftAccumulationMapper {

    /**
     * Obtained once through Mappers.getMapper and reused by every override for type and
     * tradeOperationType. It is called directly, so EnumMapper's own rules for each enum,
     * including what it does with null, decide what lands in the view.
     */
    private final EnumMapper enumMapper = Mappers.getMapper(EnumMapper.class);

    /**
     * Cash sum views, like revenue views below, receive only sum; no other entity property is
     * read.
     */
    @Override
    public CashSumShiftAccumulationView toView(CashSumShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        CashSumShiftAccumulationView cashSumShiftAccumulationView = new CashSumShiftAccumulationView();

        cashSumShiftAccumulationView.setSum( source.getSum() );

        return cashSumShiftAccumulationView;
    }

    /**
     * Money placement keeps sum and count plus its type converted through EnumMapper; it has no
     * trade operation type.
     */
    @Override
    public MoneyPlacementShiftAccumulationView toView(MoneyPlacementShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        MoneyPlacementShiftAccumulationView moneyPlacementShiftAccumulationView = new MoneyPlacementShiftAccumulationView();

        moneyPlacementShiftAccumulationView.setSum( source.getSum() );
        moneyPlacementShiftAccumulationView.setType( enumMapper.toView( source.getType() ) );
        moneyPlacementShiftAccumulationView.setCount( source.getCount() );

        return moneyPlacementShiftAccumulationView;
    }

    @Override
    public RevenueShiftAccumulationView toView(RevenueShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        RevenueShiftAccumulationView revenueShiftAccumulationView = new RevenueShiftAccumulationView();

        revenueShiftAccumulationView.setSum( source.getSum() );

        return revenueShiftAccumulationView;
    }

    /**
     * Cash change sum has no count; only sum and the converted trade operation type are copied.
     */
    @Override
    public TradeOperationCashChangeSumShiftAccumulationView toView(TradeOperationCashChangeSumShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TradeOperationCashChangeSumShiftAccumulationView tradeOperationCashChangeSumShiftAccumulationView = new TradeOperationCashChangeSumShiftAccumulationView();

        tradeOperationCashChangeSumShiftAccumulationView.setSum( source.getSum() );
        tradeOperationCashChangeSumShiftAccumulationView.setTradeOperationType( enumMapper.toView( source.getTradeOperationType() ) );

        return tradeOperationCashChangeSumShiftAccumulationView;
    }

    /**
     * Modifier views get the widest set of fields, as payment views below also do: sum, type,
     * trade operation type and count.
     */
    @Override
    public TradeOperationModifierShiftAccumulationView toView(TradeOperationModifierShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TradeOperationModifierShiftAccumulationView tradeOperationModifierShiftAccumulationView = new TradeOperationModifierShiftAccumulationView();

        tradeOperationModifierShiftAccumulationView.setSum( source.getSum() );
        tradeOperationModifierShiftAccumulationView.setType( enumMapper.toView( source.getType() ) );
        tradeOperationModifierShiftAccumulationView.setTradeOperationType( enumMapper.toView( source.getTradeOperationType() ) );
        tradeOperationModifierShiftAccumulationView.setCount( source.getCount() );

        return tradeOperationModifierShiftAccumulationView;
    }

    /**
     * Non-nullable accumulations copy the same fields as modifiers except count.
     */
    @Override
    public TradeOperationNonNullableShiftAccumulationView toView(TradeOperationNonNullableShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TradeOperationNonNullableShiftAccumulationView tradeOperationNonNullableShiftAccumulationView = new TradeOperationNonNullableShiftAccumulationView();

        tradeOperationNonNullableShiftAccumulationView.setSum( source.getSum() );
        tradeOperationNonNullableShiftAccumulationView.setType( enumMapper.toView( source.getType() ) );
        tradeOperationNonNullableShiftAccumulationView.setTradeOperationType( enumMapper.toView( source.getTradeOperationType() ) );

        return tradeOperationNonNullableShiftAccumulationView;
    }

    @Override
    public TradeOperationPaymentShiftAccumulationView toView(TradeOperationPaymentShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TradeOperationPaymentShiftAccumulationView tradeOperationPaymentShiftAccumulationView = new TradeOperationPaymentShiftAccumulationView();

        tradeOperationPaymentShiftAccumulationView.setSum( source.getSum() );
        tradeOperationPaymentShiftAccumulationView.setType( enumMapper.toView( source.getType() ) );
        tradeOperationPaymentShiftAccumulationView.setTradeOperationType( enumMapper.toView( source.getTradeOperationType() ) );
        tradeOperationPaymentShiftAccumulationView.setCount( source.getCount() );

        return tradeOperationPaymentShiftAccumulationView;
    }

    /**
     * The section is not copied as an object; sourceSectionNumber reduces it to an int before the
     * other fields are set. For example, an entity whose section has number 5 gives sectionNumber
     * 5, and one with no section gives 0.
     */
    @Override
    public TradeOperationSectionShiftAccumulationView toView(TradeOperationSectionShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TradeOperationSectionShiftAccumulationView tradeOperationSectionShiftAccumulationView = new TradeOperationSectionShiftAccumulationView();

        tradeOperationSectionShiftAccumulationView.setSectionNumber( sourceSectionNumber( source ) );
        tradeOperationSectionShiftAccumulationView.setSum( source.getSum() );
        tradeOperationSectionShiftAccumulationView.setTradeOperationType( enumMapper.toView( source.getTradeOperationType() ) );
        tradeOperationSectionShiftAccumulationView.setCount( source.getCount() );

        return tradeOperationSectionShiftAccumulationView;
    }

    /**
     * Section total drops both the section and the count, keeping only sum and trade operation
     * type.
     */
    @Override
    public TradeOperationSectionTotalShiftAccumulationView toView(TradeOperationSectionTotalShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TradeOperationSectionTotalShiftAccumulationView tradeOperationSectionTotalShiftAccumulationView = new TradeOperationSectionTotalShiftAccumulationView();

        tradeOperationSectionTotalShiftAccumulationView.setSum( source.getSum() );
        tradeOperationSectionTotalShiftAccumulationView.setTradeOperationType( enumMapper.toView( source.getTradeOperationType() ) );

        return tradeOperationSectionTotalShiftAccumulationView;
    }

    /**
     * Besides sum and trade operation type, the tax view keeps both turnover and
     * turnoverWithoutTax as read from the entity. The mapper neither computes nor checks any
     * relation between the two.
     */
    @Override
    public TradeOperationTaxShiftAccumulationView toView(TradeOperationTaxShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TradeOperationTaxShiftAccumulationView tradeOperationTaxShiftAccumulationView = new TradeOperationTaxShiftAccumulationView();

        tradeOperationTaxShiftAccumulationView.setTaxGroupNumber( sourceTaxGroupNumber( source ) );
        tradeOperationTaxShiftAccumulationView.setSum( source.getSum() );
        tradeOperationTaxShiftAccumulationView.setTradeOperationType( enumMapper.toView( source.getTradeOperationType() ) );
        tradeOperationTaxShiftAccumulationView.setTurnover( source.getTurnover() );
        tradeOperationTaxShiftAccumulationView.setTurnoverWithoutTax( source.getTurnoverWithoutTax() );

        return tradeOperationTaxShiftAccumulationView;
    }

    /**
     * Total keeps sum, trade operation type and count.
     */
    @Override
    public TradeOperationTotalShiftAccumulationView toView(TradeOperationTotalShiftAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TradeOperationTotalShiftAccumulationView tradeOperationTotalShiftAccumulationView = new TradeOperationTotalShiftAccumulationView();

        tradeOperationTotalShiftAccumulationView.setSum( source.getSum() );
        tradeOperationTotalShiftAccumulationView.setTradeOperationType( enumMapper.toView( source.getTradeOperationType() ) );
        tradeOperationTotalShiftAccumulationView.setCount( source.getCount() );

        return tradeOperationTotalShiftAccumulationView;
    }

    /**
     * Walks from accumulation to section to number and returns 0 at the first null link. The first
     * check cannot fire from toView, which has already returned null for a null source, but it
     * lets the helper accept null when used alone. Because the result is a primitive int, 0 is the
     * only way to signal a missing section.
     */
    private int sourceSectionNumber(TradeOperationSectionShiftAccumulation tradeOperationSectionShiftAccumulation) {
        if ( tradeOperationSectionShiftAccumulation == null ) {
            return 0;
        }
        Section section = tradeOperationSectionShiftAccumulation.getSection();
        if ( section == null ) {
            return 0;
        }
        int number = section.getNumber();
        return number;
    }

    /**
     * The same null-tolerant walk for the tax group. A null accumulation or a null taxGroup gives
     * 0; otherwise the result is taxGroup.getNumber(), for example 2 for tax group 2.
     */
    private int sourceTaxGroupNumber(TradeOperationTaxShiftAccumulation tradeOperationTaxShiftAccumulation) {
        if ( tradeOperationTaxShiftAccumulation == null ) {
            return 0;
        }
        TaxGroup taxGroup = tradeOperationTaxShiftAccumulation.getTaxGroup();
        if ( taxGroup == null ) {
            return 0;
        }
        int number = taxGroup.getNumber();
        return number;
    }
}
