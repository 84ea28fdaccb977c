/*
 * Template for commands that read and change the shared device State. execute stores the
 * parameters, then preProcess loads the current State and its last date-time and rejects the call
 * if the mode is outside availableInModes or the server is BLOCKED. The subclass's process then
 * computes the result, and nextMode may switch the State's mode afterwards. The per-call fields
 * live only between assign and release, so concurrent execute calls on one instance would
 * overwrite each other's fields.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.localization.localizables.ILocalizableString;
import com.mivano.neofiscal.commons.localization.localizables.LocalizableString;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.ServerStatus;

import java.time.OffsetDateTime;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static org.assertj.core.api.Assertions.assertThat;

public abstract class BaseHandler<TParameters, TResult>
{
    private final CoreContext context;
    private final StateProvider stateProvider;

    private TParameters parameters;

    private State state;
    private OffsetDateTime dateTimeContext;

    protected BaseHandler(CoreContext context)
    {
        this.context = context;
        this.stateProvider = context.get(StateProvider.class);
    }

    protected abstract ModeGroup availableInModes();

    /**
     * Final, so subclasses cannot reorder the steps. applyNextMode runs only when process returns
     * normally, and the finally block clears the per-call fields even when a check or process
     * throws.
     */
    public final TResult execute(TParameters parameters)
    {
        try
        {
            assign(parameters);
            preProcess();
            TResult result = process();
            applyNextMode();
            return result;
        }
        finally
        {
            release();
        }
    }

    private void assign(TParameters parameters)
    {
        // AssertJ reports a failure as an AssertionError, which is an Error, so handlers catching
        // Exception will not intercept these checks.
        assertThat(parameters)
                .withFailMessage(ERR_800.toString("Параметры команды не заданы"))
                .isNotNull();
        this.parameters = parameters;
    }

    protected void preProcess()
    {
        // State is fetched anew on each call. Overrides must call super.preProcess first, because
        // getState and getDateTimeContext are null until this runs.
        state = stateProvider.get();
        // Snapshot taken at the start of the call; later changes that process makes to the State
        // are not reflected here.
        dateTimeContext = state.getLastDateTime();

        ModeGroup supportedModes = availableInModes();
        assertSupportedModes(supportedModes);

        ServerStatus serverStatus = state.getServerStatus();
        assertIsNotBlocked(serverStatus);
    }

    private void assertSupportedModes(ModeGroup supportedModes)
    {
        assertThat(supportedModes.contains(state.getMode()))
                .withFailMessage(ERR_800.toString(
                        "Команда не поддерживается в данном режиме. Текущий режим: %s; Допустимые режимы: %s",
                        state.getMode(), supportedModes))
                .isTrue();
    }

    /**
     * Protected so that handlers which must also run while blocked can override it to skip the
     * check.
     */
    protected void assertIsNotBlocked(ServerStatus serverStatus)
    {
        assertThat(serverStatus == ServerStatus.BLOCKED)
                .withFailMessage(ERR_800.toString("Операция запрещена, ККМ находится в заблокированном состоянии."))
                .isFalse();
    }

    protected abstract TResult process();

    private void applyNextMode()
    {
        Mode nextMode = nextMode();
        Mode currentMode = state.getMode();
        // The mode is set and logged only on an actual change; if nextMode returns the current
        // mode, the State is left untouched.
        if (currentMode != nextMode)
        {
            Log.debug("Обнаружено изменение режима работы %s -> %s", currentMode, nextMode);
            state.setMode(nextMode);
        }
    }

    /**
     * By default the current mode is kept, so handlers that do not override this never change the
     * mode.
     */
    protected Mode nextMode()
    {
        return state.getMode();
    }

    private void release()
    {
        this.state = null;
        this.parameters = null;
        this.dateTimeContext = null;
    }

    protected static ILocalizableString localizable(String value)
    {
        return new LocalizableString(value);
    }

    protected CoreContext getContext()
    {
        return context;
    }

    protected TParameters getParameters()
    {
        return parameters;
    }

    protected State getState()
    {
        return state;
    }

    protected OffsetDateTime getDateTimeContext()
    {
        return dateTimeContext;
    }
}
