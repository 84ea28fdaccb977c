/*
 * Builds a StateView snapshot for the get-state command. The snapshot holds the mode, connection
 * mode and server status mapped to view enums, the last date-time, and application info read
 * through ManifestUtils. The handler is available in any mode and overrides the blocked-status
 * check with an empty body, so state can be queried whatever the server status. The continuous
 * document number and current shift number come from their providers only when the mode belongs to
 * the INITIALIZED group. Otherwise those two fields are sent as null.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.commons.utils.ManifestUtils;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.ServerStatus;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.ApplicationInfoView;
import com.mivano.neofiscal.nfd.facade.views.StateView;

import org.jetbrains.annotations.NotNull;

import lombok.val;

/**
 * Обработчик для команды получения состояния.
 */
public class GetStateHandler extends BaseHandler<Nothing, StateView> {

    /**
     * The shift and counter providers are looked up once from the core context at construction.
     * They are consulted only for initialized modes.
     */
    private final ShiftProvider shiftProvider;
    private final CounterProvider counterProvider;
    private final EnumMapper enumMapper;

    public GetStateHandler(CoreContext coreContext) {
        super(coreContext);
        this.shiftProvider = coreContext.get(ShiftProvider.class);
        this.counterProvider = coreContext.get(CounterProvider.class);
        this.enumMapper = EnumMapper.INSTANCE;
    }

    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.ANY;
    }

    /**
     * The empty body replaces the base check, so no server status makes this handler refuse to
     * run.
     */
    @Override
    protected void assertIsNotBlocked(ServerStatus status) {

    }

    @Override
    protected StateView process() {

        final State state = getState();

        val applicationInfo = getApplicationInfo();

        // For a mode outside INITIALIZED, the view carries mode, connection mode, status,
        // date-time and application info. The counter and shift fields are null, and neither
        // provider is called.
        if (ModeGroup.INITIALIZED.contains(state.getMode())) {
            return new StateView(
                    enumMapper.toView(state.getMode()),
                    enumMapper.toView(state.getConnectionMode()),
                    enumMapper.toView(state.getServerStatus()),
                    state.getLastDateTime(),
                    counterProvider.continuousNumber().getValue(),
                    shiftProvider.get().getNumber(),
                    applicationInfo);
        } else {
            return new StateView(
                    enumMapper.toView(state.getMode()),
                    enumMapper.toView(state.getConnectionMode()),
                    enumMapper.toView(state.getServerStatus()),
                    state.getLastDateTime(),
                    null,
                    null,
                    applicationInfo);
        }
    }

    @NotNull
    private ApplicationInfoView getApplicationInfo() {
        // The runtime class of this handler is what ManifestUtils receives for all five
        // attributes: title, product, vendor, version and revision.
        val clazz = this.getClass();
        return new ApplicationInfoView(
                ManifestUtils.getImplementationTitle(clazz),
                ManifestUtils.getImplementationProduct(clazz),
                ManifestUtils.getImplementationVendor(clazz),
                ManifestUtils.getImplementationVersion(clazz),
                ManifestUtils.getImplementationRevision(clazz)
        );
    }
}
