/*
 * Confirms an initialization on the remote FSC node and then seeds local state from the data that
 * the earlier initialization step returned. `process` sends a confirmation request built from the
 * context's token, the date-time context, a hardware footprint and the operator, and requires a
 * successful response code. Only after that check does it hand the initialization data to five
 * initializers in a fixed order. The next mode is then derived from the current shift and the
 * date-time context.
 */
package com.mivano.neofiscal.nfd.core.handlers.initialization;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.InitializationContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.factories.request.ConfirmInitializationRequestFactory;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponseCodes;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.LastStateView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZXReportData;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.HardwareFootprintProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.CounterInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.KKMInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.SettingsInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.ShiftAccumulationInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.ShiftInitializer;
import com.mivano.neofiscal.nfd.core.utils.ModeUtils;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

public class ConfirmInitializationHandler
    extends OperatorRequiredHandler<ConfirmInitializationHandlerParameters, Nothing>
{
    /**
     * Collaborators resolved once from the core context in the constructor, and reused by every
     * call of this handler.
     */
    private KKMInitializer                 kkmInitializer;
    private ShiftInitializer               shiftInitializer;
    private CounterInitializer             counterInitializer;
    private SettingsInitializer            settingsInitializer;
    private ShiftAccumulationInitializer   shiftAccumulationInitializer;
    private FSCNodeServiceClient           serviceClient;
    private ShiftProvider                  shiftProvider;
    private HardwareFootprintProvider      hardwareFootprintProvider;
    private ConfirmInitializationRequestFactory requestFactory;

    public ConfirmInitializationHandler(CoreContext context)
    {
        super(context);
        kkmInitializer = context.get(KKMInitializer.class);
        shiftInitializer = context.get(ShiftInitializer.class);
        counterInitializer = context.get(CounterInitializer.class);
        settingsInitializer = context.get(SettingsInitializer.class);
        shiftAccumulationInitializer = context.get(ShiftAccumulationInitializer.class);
        serviceClient = context.get(FSCNodeServiceClient.class);
        shiftProvider = context.get(ShiftProvider.class);
        hardwareFootprintProvider = context.get(HardwareFootprintProvider.class);
        requestFactory = context.get(ConfirmInitializationRequestFactory.class);
    }

    @Override
    protected ModeGroup availableInModes()
    {
        return ModeGroup.INITIAL;
    }

    @Override
    protected void preProcess()
    {
        // Base checks run first, so the context check below only sees parameters that have passed
        // them.
        super.preProcess();

        // Without this check, `process` would fail on `getToken` or `getData` of a null context
        // instead of raising a validation error.
        if (Is.equalNull(getParameters().getInitializationContext()))
        {
            throw new ValidationException(Error.ERR_800, "Контекст инициализации должен быть указан");
        }
    }

    @Override
    protected Nothing process()
    {
        // The same footprint string goes into the confirmation request and into `kkmInitializer`,
        // so the server and the local record receive one value.
        String hardwareFootprint = hardwareFootprintProvider.get(true);
        InitializationContext initializationContext = getParameters().getInitializationContext();
        String request = requestFactory.createRequest(initializationContext.getToken(),
            getDateTimeContext(), hardwareFootprint, getOperator());

        // The response code check sits before every initializer call. The order matters: local
        // state is only written after the node has answered with `SUCCESSFUL`.
        serviceClient.confirmInitialization(request).ensureThatCodeIs(FSCNodeResponseCodes.SUCCESSFUL);

        KKMInitializationView data = initializationContext.getData();
        LastStateView lastState = data.getLastState();
        // Unwraps last state, then work session, then Z report. Each one stays null when the level
        // above it is absent. For example, a last state without a work session gives a null
        // `workSession` and a null `zReport`. The initializers then receive those nulls rather
        // than the handler failing here.
        ExtendedWorkSessionView workSession = null;
        OFDZXReportData zReport = null;
        if (lastState != null)
        {
            workSession = lastState.getWorkSession();
            if (workSession != null)
            {
                zReport = workSession.getZReport();
            }
        }

        // KKM data and settings come from `data` itself, while counters, shift and shift
        // accumulation come from the nested views taken above.
        kkmInitializer.initialize(data, hardwareFootprint);
        settingsInitializer.initialize(data.getSettings());
        counterInitializer.initialize(lastState);
        shiftInitializer.initialize(workSession);
        shiftAccumulationInitializer.initialize(zReport);
        return Nothing.Instance;
    }

    @Override
    protected Mode nextMode()
    {
        // Computed from the shift as `shiftProvider` reports it now, after the initializers have
        // run, combined with the date-time context.
        return ModeUtils.getMode(shiftProvider.get(), getDateTimeContext());
    }
}
