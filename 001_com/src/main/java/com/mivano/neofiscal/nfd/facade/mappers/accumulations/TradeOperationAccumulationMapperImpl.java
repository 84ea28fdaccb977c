/*
 * Turns trade-operation accumulation entities of three kinds (modifier, section, tax) into their
 * view objects through overloaded toView methods. Each overload returns null for a null entity and
 * otherwise fills a new view field by field. The modifier type is converted by a shared
 * EnumMapper, and the linked Section or TaxGroup is reduced to its number by a private helper. The
 * helpers fall back to 0 when the link is absent, so a view always carries a primitive number.
 * Apart from the EnumMapper, no state is kept, and calls can come in any order.
 */
package com.mivano.neofiscal.nfd.facade.mappers.accumulations;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.ModifierTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.SectionTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.TaxTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.ModifierTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.SectionTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.TaxTradeOperationAccumulationView;

import org.mapstruct.factory.Mappers;

public class TradeOperationAccumulationMapperImpl extends TradeOperationAccumulationMapper {

    /**
     * Looked up once through the MapStruct Mappers factory when this mapper is created, then
     * reused by every toView call that converts an enum.
     */
    private final EnumMapper enumMapper = Mappers.getMapper( EnumMapper.class );

    @Override
    public ModifierTradeOperationAccumulationView toView(ModifierTradeOperationAccumulation source) {
        if ( source == null ) {
            return null;
        }

        ModifierTradeOperationAccumulationView modifierTradeOperationAccumulationView = new ModifierTradeOperationAccumulationView();

        modifierTradeOperationAccumulationView.setSum( source.getSum() );
        // The entity's type is not copied as is but converted to the view's type by EnumMapper.
        modifierTradeOperationAccumulationView.setType( enumMapper.toView( source.getType() ) );
        modifierTradeOperationAccumulationView.setCount( source.getCount() );

        return modifierTradeOperationAccumulationView;
    }

    @Override
    public SectionTradeOperationAccumulationView toView(SectionTradeOperationAccumulation source) {
        if ( source == null ) {
            return null;
        }

        SectionTradeOperationAccumulationView sectionTradeOperationAccumulationView = new SectionTradeOperationAccumulationView();

        // Only the section's number reaches the view, and an entity with no section gives 0:
        // getSection() returning null yields sectionNumber 0.
        sectionTradeOperationAccumulationView.setSectionNumber( sourceSectionNumber( source ) );
        sectionTradeOperationAccumulationView.setSum( source.getSum() );
        sectionTradeOperationAccumulationView.setCount( source.getCount() );

        return sectionTradeOperationAccumulationView;
    }

    @Override
    public TaxTradeOperationAccumulationView toView(TaxTradeOperationAccumulation source) {
        if ( source == null ) {
            return null;
        }

        TaxTradeOperationAccumulationView taxTradeOperationAccumulationView = new TaxTradeOperationAccumulationView();

        // The tax group is reduced the same way: its number, or 0 when no tax group is linked.
        taxTradeOperationAccumulationView.setTaxGroupNumber( sourceTaxGroupNumber( source ) );
        taxTradeOperationAccumulationView.setSum( source.getSum() );
        taxTradeOperationAccumulationView.setTurnover( source.getTurnover() );
        taxTradeOperationAccumulationView.setTurnoverWithoutTax( source.getTurnoverWithoutTax() );

        return taxTradeOperationAccumulationView;
    }

    /**
     * Walks from the accumulation to its section to the section's number, stopping with 0 at the
     * first null link.
     */
    private int sourceSectionNumber(SectionTradeOperationAccumulation sectionTradeOperationAccumulation) {
        if ( sectionTradeOperationAccumulation == null ) {
            return 0;
        }
        Section section = sectionTradeOperationAccumulation.getSection();
        if ( section == null ) {
            return 0;
        }
        int number = section.getNumber();
        return number;
    }

    private int sourceTaxGroupNumber(TaxTradeOperationAccumulation taxTradeOperationAccumulation) {
        if ( taxTradeOperationAccumulation == null ) {
            return 0;
        }
        TaxGroup taxGroup = taxTradeOperationAccumulation.getTaxGroup();
        if ( taxGroup == null ) {
            return 0;
        }
        int number = taxGroup.getNumber();
        return number;
    }
}
