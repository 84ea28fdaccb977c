/*
 * Moves the State's last date-time forward to the current clock and then recomputes the mode from
 * it. It runs in any mode and even when BLOCKED. process rejects a clock that went backwards.
 * nextMode then uses the new time: staying offline too long gives OFFLINE_PERIOD_EXPIRED, an open
 * shift is re-evaluated by ModeUtils, and a return to online leaves the expired mode.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.providers.DateTimeProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.core.utils.ModeUtils;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.enums.ConnectionMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.ServerStatus;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.AllowedOfflinePeriodSetting;

import java.time.OffsetDateTime;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static org.assertj.core.api.Assertions.assertThat;

public class UpdateStateHandler extends BaseHandler<Nothing, Nothing>
{
    private final ShiftProvider shiftProvider;
    private final DateTimeProvider dateTimeProvider;
    private final SettingsProvider settingsProvider;

    public UpdateStateHandler(CoreContext context)
    {
        super(context);
        this.shiftProvider = context.get(ShiftProvider.class);
        this.dateTimeProvider = context.get(DateTimeProvider.class);
        this.settingsProvider = context.get(SettingsProvider.class);
    }

    @Override
    protected ModeGroup availableInModes()
    {
        return ModeGroup.ANY;
    }

    @Override
    protected void assertIsNotBlocked(ServerStatus serverStatus)
    {
        //do nothing
    }

    @Override
    protected Nothing process()
    {
        State state = getState();
        OffsetDateTime dateTimeContext = dateTimeProvider.now();
        // An equal time passes, so repeated calls within the same instant succeed. An earlier
        // clock fails with ERR_800 before the State is updated.
        assertThat(dateTimeContext)
                .withFailMessage(ERR_800.toString("Дата и время последнего обращения больше чем текущее"))
                .isAfterOrEqualTo(state.getLastDateTime());
        state.setLastDateTime(dateTimeContext);

        return Nothing.Instance;
    }

    @Override
    protected Mode nextMode()
    {
        State state = getState();

        Mode currentMode = state.getMode();
        // This is the value process just stored, because applyNextMode runs after process.
        OffsetDateTime dateTimeContext = state.getLastDateTime();
        ConnectionMode connectionMode = state.getConnectionMode();

        if (ModeGroup.SHIFT_OPEN_EXPIRED_CLOSED.contains(currentMode))
        {
            if (connectionMode == ConnectionMode.OFFLINE)
            {
                AllowedOfflinePeriodSetting allowedOfflinePeriod
                        = settingsProvider.get(AllowedOfflinePeriodSetting.class);

                OffsetDateTime connectionModeChangedDateTime = state.getConnectionModeChangedDateTime();

                // The allowed hours pass through intValue, so only whole hours count. The
                // comparison is strict: offline at 10:00 with a 24-hour setting expires only after
                // 10:00 the next day, not exactly at it.
                if (dateTimeContext.isAfter(connectionModeChangedDateTime.plusHours(allowedOfflinePeriod.getValue().intValue())))
                {
                    Log.debug("Превышено время нахождения в офлайн режиме, дальнейшая работа будет заблокирована");
                    return Mode.OFFLINE_PERIOD_EXPIRED;
                }
            }

            // Among the modes in the group, only SHIFT_OPEN is re-evaluated against the shift and
            // the time. The others stay as they are unless the offline limit above was exceeded.
            if (currentMode == Mode.SHIFT_OPEN)
            {
                return ModeUtils.getMode(shiftProvider.get(), dateTimeContext);
            }
        }

        // Leaving the expired mode requires being online. The new mode is derived from the shift
        // and the time, not restored from before the expiry.
        if (currentMode == Mode.OFFLINE_PERIOD_EXPIRED
                && connectionMode == ConnectionMode.ONLINE)
        {
            Log.debug("Обнаружен переход в онлайн режим, блокировка будет снята");
            return ModeUtils.getMode(shiftProvider.get(), dateTimeContext);
        }

        // In every other case the mode is unchanged, so applyNextMode does nothing.
        return currentMode;
    }
}
