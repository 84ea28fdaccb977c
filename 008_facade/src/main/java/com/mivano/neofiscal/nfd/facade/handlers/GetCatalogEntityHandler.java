/*
 * Looks up one catalog entry (a section, operator, tax group, cliché line or advertisement line)
 * by its number and returns it as a view. The constructor takes four providers from the
 * CoreContext and builds a fixed table that links each supported CatalogEntityTypeView to a
 * function. That function fetches the entry by number and maps it through CatalogEntityMapper.
 * preProcess asserts that the number and the type are both present. process then picks the table
 * entry for the type and applies it to the number, and a type with no entry ends in
 * UnsupportedEnumValueException.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.google.common.collect.ImmutableMap;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.OperatorProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SectionProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.StaticDocumentEntryLocation;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.BaseStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;
import com.mivano.neofiscal.nfd.facade.mappers.CatalogEntityMapper;
import com.mivano.neofiscal.nfd.facade.views.enums.CatalogEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.programmable.BaseCatalogEntityView;

import java.util.Map;
import java.util.function.Function;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static org.assertj.core.api.Assertions.assertThat;

public class GetCatalogEntityHandler extends OperatorRequiredHandler<GetCatalogEntityHandlerParameters, BaseCatalogEntityView> {

    private final SectionProvider sectionProvider;
    private final OperatorProvider operatorProvider;
    private final TaxGroupProvider taxGroupProvider;
    private final StaticDocumentEntryProvider staticDocumentEntryProvider;

    private final CatalogEntityMapper catalogEntityMapper;
    /**
     * Dispatch table keyed by the requested type; each function takes the entry number and returns
     * the mapped view, so supporting another catalog type means adding one entry in constructMap.
     */
    private final Map<CatalogEntityTypeView, Function<Integer, BaseCatalogEntityView>> map;

    public GetCatalogEntityHandler(CoreContext context) {
        super(context);

        sectionProvider = context.get(SectionProvider.class);
        operatorProvider = context.get(OperatorProvider.class);
        taxGroupProvider = context.get(TaxGroupProvider.class);
        staticDocumentEntryProvider = context.get(StaticDocumentEntryProvider.class);

        catalogEntityMapper = CatalogEntityMapper.INSTANCE;
        map = constructMap();
    }

    protected ModeGroup availableInModes() {
        return ModeGroup.INITIALIZED;
    }

    @Override
    protected void preProcess() {
        // The base class checks run first, ahead of the number and type checks below.
        super.preProcess();
        GetCatalogEntityHandlerParameters parameters = getParameters();

        // AssertJ throws an AssertionError with the ERR_800 message when the number is null, so
        // process never receives a null number.
        assertThat(parameters.getNumber())
                .withFailMessage(ERR_800.toString("Номер сущности справочника должен быть задан"))
                .isNotNull();

        assertThat(parameters.getType())
                .withFailMessage(ERR_800.toString("Тип сущности справочника должен быть задан"))
                .isNotNull();
    }

    @Override
    protected BaseCatalogEntityView process() {
        GetCatalogEntityHandlerParameters parameters = getParameters();

        CatalogEntityTypeView type = parameters.getType();
        // The table holds five types; any other enum value goes to the else branch instead of
        // calling get, which would return null here.
        if (map.containsKey(type)) {
            Integer number = parameters.getNumber();
            // For example, type TAX_GROUP with number 2 calls taxGroupProvider.get(2) and passes
            // the result to catalogEntityMapper.toView.
            return map.get(type).apply(number);
        } else {
            throw new UnsupportedEnumValueException(type);
        }
    }

    private Map<CatalogEntityTypeView, Function<Integer, BaseCatalogEntityView>> constructMap() {
        // Guava's builder throws at build() if a key is put twice, and the map it returns cannot
        // be changed afterwards. CLICHE and ADVERTISEMENT use the same provider and differ only in
        // the StaticDocumentEntryLocation passed with the number, while operators are fetched with
        // getByNumber instead of get.
        return new ImmutableMap.Builder<CatalogEntityTypeView, Function<Integer, BaseCatalogEntityView>>()
                .put(CatalogEntityTypeView.SECTION, number -> catalogEntityMapper.toView(sectionProvider.get(number)))
                .put(CatalogEntityTypeView.OPERATOR, number -> catalogEntityMapper.toView(operatorProvider.getByNumber(number)))
                .put(CatalogEntityTypeView.TAX_GROUP, number -> catalogEntityMapper.toView(taxGroupProvider.get(number)))
                .put(CatalogEntityTypeView.CLICHE, number -> catalogEntityMapper.toView(staticDocumentEntryProvider.get(BaseStaticDocumentEntry.class, number, StaticDocumentEntryLocation.CLICHE)))
                .put(CatalogEntityTypeView.ADVERTISEMENT, number -> catalogEntityMapper.toView(staticDocumentEntryProvider.get(BaseStaticDocumentEntry.class, number, StaticDocumentEntryLocation.ADVERTISEMENT)))
                .build();
    }
}
