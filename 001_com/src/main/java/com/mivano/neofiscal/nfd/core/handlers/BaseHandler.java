/*
 * Runs a command as a fixed sequence: execute checks that the input is non-null, and preProcess
 * loads the current State and rejects the call unless its mode is in the subclass's ModeGroup.
 * Then process produces the result, and applyNextMode stores the mode returned by nextMode.
 * Parameters, state and the captured time live in fields for the length of one call and are
 * cleared in a finally block. As a result the getters return null outside execute, and one
 * instance carries one call at a time.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import static com.mivano.neofiscal.commons.Log.debug;
import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static org.assertj.core.api.Assertions.assertThat;

import com.mivano.neofiscal.commons.localization.localizables.ILocalizableString;
import com.mivano.neofiscal.commons.localization.localizables.LocalizableString;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;

import java.time.OffsetDateTime;

public abstract class BaseHandler<TParameters, TResult> {

    private CoreContext context;

    private TParameters parameters;

    private State state;

    private OffsetDateTime dateTimeContext;

    private StateProvider stateProvider;


    protected BaseHandler(CoreContext context) {
        this.context = context;

        this.stateProvider = this.context.get(StateProvider.class);
    }

    protected abstract ModeGroup availableInModes();

    /**
     * A failure in any step skips the later steps, so a process that throws leaves the mode
     * unchanged, while release still runs.
     */
    public final TResult execute(TParameters input) {
        try {
            this.assign(input);
            this.preProcess();
            TResult result = this.process();
            this.applyNextMode();

            return result;
        }
        finally {
            this.release();
        }
    }

    private void assign(TParameters input) {
        assertThat(input)
                .withFailMessage(ERR_800.toString("Параметры команды не заданы"))
                .isNotNull();

        this.parameters = input;
    }

    /**
     * Overrides must call super first, because getState and getDateTimeContext are filled here.
     * The time is the state's last date time as read before process runs.
     */
    protected void preProcess() {
        this.state = this.stateProvider.get();
        this.dateTimeContext = this.state.getLastDateTime();

        ModeGroup supported = this.availableInModes();
        assertThat(supported.contains(this.state.getMode()))
                .withFailMessage(ERR_800.toString("Команда не поддерживается в данном режиме. Текущий режим: %s; Допустимые режимы: %s", this.state.getMode(), supported))
                .isTrue();
    }

    protected abstract TResult process();

    /**
     * Writes the mode only when it differs. The default nextMode returns the current mode, so it
     * leaves the state untouched.
     */
    private void applyNextMode() {
        Mode next = this.nextMode();
        Mode current = this.state.getMode();
        if (current != next) {
            debug("Обнаружено изменение режима работы %s -> %s", current, next);
            this.state.setMode(next);
        }
    }

    protected Mode nextMode() {
        return this.state.getMode();
    }

    private void release() {
        this.state = null;
        this.parameters = null;
        this.dateTimeContext = null;
    }

    protected static ILocalizableString localizable(String source) {
        return new LocalizableString(source);
    }

    protected CoreContext getContext() {
        return this.context;
    }

    protected TParameters getParameters() {
        return this.parameters;
    }

    protected State getState() {
        return this.state;
    }

    protected OffsetDateTime getDateTimeContext() {
        return this.dateTimeContext;
    }

}
