/*
 * Implements each conversion declared in CatalogEntityMapper field by field. Every toView returns
 * null for a null entity and otherwise fills a new view. Every update returns without change for a
 * null view and otherwise writes into the given entity, which must not be null. In updates, number
 * and an operator's password are written only when the view supplies a non-null value. Other
 * fields are copied as given, so a null in the view clears them. Graphic byte arrays are copied in
 * both directions, so an entity and its view never share one array.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.BarcodeStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.GraphicStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.StringStaticDocumentEntry;
import com.mivano.neofiscal.nfd.facade.views.programmable.OperatorView;
import com.mivano.neofiscal.nfd.facade.views.programmable.SectionView;
import com.mivano.neofiscal.nfd.facade.views.programmable.TaxGroupView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.BarcodeStaticDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.GraphicStaticDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.StringStaticDocumentEntryView;

import java.util.Arrays;

import org.mapstruct.factory.Mappers;

public class CatalogEntityMapperImpl extends CatalogEntityMapper {

    /**
     * Tax type, taxation type, location, font type and barcode type are all converted through this
     * mapper, in both directions.
     */
    private final EnumMapper enumMapper = Mappers.getMapper(EnumMapper.class);

    @Override
    public SectionView toView(Section entity) {
        if (entity == null) {
            return null;
        }

        SectionView sectionView = new SectionView();

        sectionView.setNumber(entity.getNumber());
        sectionView.setCode(entity.getCode());

        return sectionView;
    }

    @Override
    public OperatorView toView(Operator entity) {
        if (entity == null) {
            return null;
        }

        OperatorView operatorView = new OperatorView();

        operatorView.setNumber(entity.getNumber());
        operatorView.setName(entity.getName());
        // The operator's password goes into the view along with the number and name.
        operatorView.setPassword(entity.getPassword());

        return operatorView;
    }

    @Override
    public TaxGroupView toView(TaxGroup entity) {
        if (entity == null) {
            return null;
        }

        // The view gets number, percent, type and taxation type; id and short name are not carried
        // over.
        TaxGroupView taxGroupView = new TaxGroupView();

        taxGroupView.setNumber(entity.getNumber());
        taxGroupView.setPercent(entity.getPercent());
        taxGroupView.setType(enumMapper.toView(entity.getType()));
        taxGroupView.setTaxationType(enumMapper.toView(entity.getTaxationType()));

        return taxGroupView;
    }

    @Override
    public StringStaticDocumentEntryView toView(StringStaticDocumentEntry entity) {
        if (entity == null) {
            return null;
        }

        StringStaticDocumentEntryView stringStaticDocumentEntryView = new StringStaticDocumentEntryView();

        stringStaticDocumentEntryView.setNumber(entity.getNumber());
        stringStaticDocumentEntryView.setLocation(enumMapper.toView(entity.getLocation()));
        // String data is assigned by reference; a string cannot be changed, so sharing it is
        // harmless.
        stringStaticDocumentEntryView.setData(entity.getData());
        stringStaticDocumentEntryView.setFontType(enumMapper.toView(entity.getFontType()));

        return stringStaticDocumentEntryView;
    }

    @Override
    public GraphicStaticDocumentEntryView toView(GraphicStaticDocumentEntry entity) {
        if (entity == null) {
            return null;
        }

        GraphicStaticDocumentEntryView graphicStaticDocumentEntryView = new GraphicStaticDocumentEntryView();

        graphicStaticDocumentEntryView.setNumber(entity.getNumber());
        graphicStaticDocumentEntryView.setLocation(enumMapper.toView(entity.getLocation()));
        // The byte array is copied, so later writes to the view's array leave the entity's bytes
        // unchanged. A null array leaves the view's data unset.
        byte[] data = entity.getData();
        if (data != null) {
            graphicStaticDocumentEntryView.setData(Arrays.copyOf(data, data.length));
        }

        return graphicStaticDocumentEntryView;
    }

    @Override
    public BarcodeStaticDocumentEntryView toView(BarcodeStaticDocumentEntry entity) {
        if (entity == null) {
            return null;
        }

        BarcodeStaticDocumentEntryView barcodeStaticDocumentEntryView = new BarcodeStaticDocumentEntryView();

        barcodeStaticDocumentEntryView.setNumber(entity.getNumber());
        barcodeStaticDocumentEntryView.setLocation(enumMapper.toView(entity.getLocation()));
        // Barcode data passes across as the same reference, without a copy.
        barcodeStaticDocumentEntryView.setData(entity.getData());
        barcodeStaticDocumentEntryView.setType(enumMapper.toView(entity.getType()));

        return barcodeStaticDocumentEntryView;
    }

    @Override
    public void update(SectionView view, Section entity) {
        if (view == null) {
            return;
        }
        // A null number means keep the current one. For example, a view with number null and code
        // "7" changes only the code.
        if (view.getNumber() != null) {
            entity.setNumber(view.getNumber());
        }
        // The code is written unconditionally, so a null code in the view clears the entity's
        // code.
        entity.setCode(view.getCode());
    }

    @Override
    public void update(OperatorView view, Operator entity) {
        if (view == null) {
            return;
        }
        if (view.getNumber() != null) {
            entity.setNumber(view.getNumber());
        }
        entity.setName(view.getName());
        // A null password in the view keeps the stored password, while a null name (written on the
        // line above) clears the stored name.
        if (view.getPassword() != null) {
            entity.setPassword(view.getPassword());
        }
    }

    @Override
    public void update(TaxGroupView view, TaxGroup entity) {
        if (view == null) {
            return;
        }
        if (view.getNumber() != null) {
            entity.setNumber(view.getNumber());
        }
        // Percent and both enum fields are written even when null. shortName is never written
        // here, matching the mapping declaration.
        entity.setPercent(view.getPercent());
        entity.setType(enumMapper.toEntity(view.getType()));
        entity.setTaxationType(enumMapper.toEntity(view.getTaxationType()));
    }

    @Override
    public void update(StringStaticDocumentEntryView view, StringStaticDocumentEntry entity) {
        if (view == null) {
            return;
        }
        // Location is written unconditionally, so a null location in the view is passed to
        // EnumMapper and its result stored.
        entity.setLocation(enumMapper.toEntity(view.getLocation()));
        if (view.getNumber() != null) {
            entity.setNumber(view.getNumber());
        }
        entity.setData(view.getData());
        entity.setFontType(enumMapper.toEntity(view.getFontType()));
    }

    @Override
    public void update(GraphicStaticDocumentEntryView view, GraphicStaticDocumentEntry entity) {
        if (view == null) {
            return;
        }
        entity.setLocation(enumMapper.toEntity(view.getLocation()));
        if (view.getNumber() != null) {
            entity.setNumber(view.getNumber());
        }
        // Non-null data is stored as a copy, and a null array explicitly clears the entity's data.
        byte[] data = view.getData();
        if (data != null) {
            entity.setData(Arrays.copyOf(data, data.length));
        } else {
            entity.setData(null);
        }
    }

    @Override
    public void update(BarcodeStaticDocumentEntryView view, BarcodeStaticDocumentEntry entity) {
        if (view == null) {
            return;
        }
        entity.setLocation(enumMapper.toEntity(view.getLocation()));
        if (view.getNumber() != null) {
            entity.setNumber(view.getNumber());
        }
        // Barcode data and type are written as given, including nulls.
        entity.setData(view.getData());
        entity.setType(enumMapper.toEntity(view.getType()));
    }
}
