/*
 * Declares the MapStruct mapping, in both directions, between programmable catalog entities and
 * their facade views. The entities are sections, operators, tax groups and three kinds of static
 * document entry. toView methods build new views from entities. update methods copy view fields
 * onto an existing entity without touching its id. Enum fields go through EnumMapper. A
 * hand-written method dispatches the static document entry hierarchy to the matching concrete
 * overload. Callers reach all of this through the shared INSTANCE field.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.BarcodeStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.BaseStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.GraphicStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.StringStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;
import com.mivano.neofiscal.nfd.facade.views.programmable.OperatorView;
import com.mivano.neofiscal.nfd.facade.views.programmable.SectionView;
import com.mivano.neofiscal.nfd.facade.views.programmable.TaxGroupView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.BarcodeStaticDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.BaseStaticDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.GraphicStaticDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.StringStaticDocumentEntryView;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

/**
 * Маппер для программируемых справочников.
 */
@Mapper(uses = EnumMapper.class, disableSubMappingMethodsGeneration = true)
public abstract class CatalogEntityMapper {

    /**
     * Mappers.getMapper loads the implementation class for this abstract type. Because the field
     * is static, every caller uses the same mapper object.
     */
    public static CatalogEntityMapper INSTANCE = Mappers.getMapper(CatalogEntityMapper.class);

    public abstract SectionView toView(Section entity);

    public abstract OperatorView toView(Operator entity);

    public abstract TaxGroupView toView(TaxGroup entity);

    /**
     * Dispatches on the runtime subtype. A null entity yields null. String, graphic and barcode
     * entries are cast and routed to their own overload, and any other subtype raises
     * UnsupportedObjectTypeException. The cast matters: calling toView with the base type would
     * select this same method again.
     */
    public BaseStaticDocumentEntryView toView(BaseStaticDocumentEntry entity) {

        if (entity == null) {
            return null;
        }

        if (entity instanceof StringStaticDocumentEntry) {
            return toView((StringStaticDocumentEntry) entity);
        } else if (entity instanceof GraphicStaticDocumentEntry) {
            return toView((GraphicStaticDocumentEntry) entity);
        } else if (entity instanceof BarcodeStaticDocumentEntry) {
            return toView((BarcodeStaticDocumentEntry) entity);
        }

        throw new UnsupportedObjectTypeException(entity);
    }

    public abstract StringStaticDocumentEntryView toView(StringStaticDocumentEntry entity);

    public abstract GraphicStaticDocumentEntryView toView(GraphicStaticDocumentEntry entity);

    public abstract BarcodeStaticDocumentEntryView toView(BarcodeStaticDocumentEntry entity);

    /**
     * Ignoring id keeps the entity's identity fixed, so data from a view cannot change which
     * record the entity is.
     */
    @Mapping(target = "id", ignore = true)
    public abstract void update(SectionView view, @MappingTarget Section entity);

    @Mapping(target = "id", ignore = true)
    public abstract void update(OperatorView view, @MappingTarget Operator entity);

    /**
     * For tax groups, shortName is left untouched as well, so the short name given at creation
     * survives every update from a view.
     */
    @Mappings({
            @Mapping(target = "id", ignore = true),
            @Mapping(target = "shortName", ignore = true)
    })
    public abstract void update(TaxGroupView view, @MappingTarget TaxGroup entity);

    @Mapping(target = "id", ignore = true)
    public abstract void update(StringStaticDocumentEntryView view, @MappingTarget StringStaticDocumentEntry entity);

    @Mapping(target = "id", ignore = true)
    public abstract void update(GraphicStaticDocumentEntryView view, @MappingTarget GraphicStaticDocumentEntry entity);

    @Mapping(target = "id", ignore = true)
    public abstract void update(BarcodeStaticDocumentEntryView view, @MappingTarget BarcodeStaticDocumentEntry entity);

}
