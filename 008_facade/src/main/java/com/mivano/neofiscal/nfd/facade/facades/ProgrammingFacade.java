/*
 * Reads and edits device settings and catalog entries for callers working in view types. Each of
 * the four calls is a single handler run wrapped in processSynchronized and then executeAsSingle.
 * As a result it is serialized with other facade calls, runs after a state refresh and reports any
 * failure as a ValidationException. The operator password goes to every handler, and no mapping
 * happens here: handlers take and return the view classes directly.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.facade.handlers.EditCatalogEntityHandler;
import com.mivano.neofiscal.nfd.facade.handlers.EditCatalogEntityHandlerParameters;
import com.mivano.neofiscal.nfd.facade.handlers.EditSettingEntityHandler;
import com.mivano.neofiscal.nfd.facade.handlers.EditSettingHandlerParameters;
import com.mivano.neofiscal.nfd.facade.handlers.GetCatalogEntityHandler;
import com.mivano.neofiscal.nfd.facade.handlers.GetCatalogEntityHandlerParameters;
import com.mivano.neofiscal.nfd.facade.handlers.GetSettingEntityHandler;
import com.mivano.neofiscal.nfd.facade.handlers.GetSettingEntityHandlerParameters;
import com.mivano.neofiscal.nfd.facade.views.enums.CatalogEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.SettingEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.programmable.BaseCatalogEntityView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.BaseSettingEntityView;

public class ProgrammingFacade extends BaseFacade {
    private GetSettingEntityHandler getSettingEntityHandler;
    private EditSettingEntityHandler editSettingEntityHandler;
    private GetCatalogEntityHandler getCatalogEntityHandler;
    private EditCatalogEntityHandler editCatalogEntityHandler;

    public ProgrammingFacade(CoreContext coreContext) {
        super(coreContext);

        this.getSettingEntityHandler = new GetSettingEntityHandler(coreContext);
        this.editSettingEntityHandler = new EditSettingEntityHandler(coreContext);
        this.getCatalogEntityHandler = new GetCatalogEntityHandler(coreContext);
        this.editCatalogEntityHandler = new EditCatalogEntityHandler(coreContext);
    }

    /**
     * The type selects which setting entity is read; the returned BaseSettingEntityView is
     * whatever the handler produces for it.
     */
    public BaseSettingEntityView getSettingEntity(Integer operatorPassword, SettingEntityTypeView type) {
        return processSynchronized(() -> executeAsSingle(() -> getSettingEntityHandler.execute(
                new GetSettingEntityHandlerParameters(
                        operatorPassword,
                        type))));
    }

    /**
     * Whatever the edit handler returns is dropped; success is signalled only by the absence of an
     * exception.
     */
    public void editSettingEntity(Integer operatorPassword, BaseSettingEntityView entity) {
        processSynchronized(() -> executeAsSingle(() -> this.editSettingEntityHandler.execute(
                new EditSettingHandlerParameters(operatorPassword, entity))));
    }

    /**
     * Both the type and the number are passed through unchecked, so validating them is left to the
     * handler.
     */
    public BaseCatalogEntityView getCatalogEntity(Integer operatorPassword, CatalogEntityTypeView type, Integer number) {
        return processSynchronized(() -> executeAsSingle(() -> this.getCatalogEntityHandler.execute(
                new GetCatalogEntityHandlerParameters(
                        operatorPassword,
                        type,
                        number))));
    }

    /**
     * Same flow as editSettingEntity but for catalog entries; the entity is passed as is in its
     * concrete view class.
     */
    public void editCatalogEntity(Integer operatorPassword, BaseCatalogEntityView entity) {
        processSynchronized(() -> executeAsSingle(() -> this.editCatalogEntityHandler.execute(
                new EditCatalogEntityHandlerParameters(operatorPassword, entity))));
    }
}
