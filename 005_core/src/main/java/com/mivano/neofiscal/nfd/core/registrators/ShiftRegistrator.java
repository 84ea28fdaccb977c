/*
 * Opens and closes the current shift, which is taken from ShiftProvider and changed in place.
 * Opening assigns the next number from the shift-number counter and does nothing while a shift is
 * already open. Closing requires an open shift. Failed checks throw AssertJ assertion errors that
 * carry an ERR_800 message.
 */
package com.mivano.neofiscal.nfd.core.registrators;

import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.domain.entities.Shift;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.ShiftNumberCounter;

import java.time.OffsetDateTime;

import static com.mivano.neofiscal.nfd.core.utils.ShiftUtils.isClosed;
import static com.mivano.neofiscal.nfd.core.utils.ShiftUtils.isOpen;
import static com.mivano.neofiscal.nfd.core.utils.ShiftUtils.isUndefined;
import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static org.assertj.core.api.Assertions.assertThat;

public class ShiftRegistrator {
    private ShiftProvider shiftProvider;
    private CounterProvider counterProvider;

    public ShiftRegistrator(
            ShiftProvider shiftProvider,
            CounterProvider counterProvider) {
        this.shiftProvider = shiftProvider;
        this.counterProvider = counterProvider;
    }

    /**
     * An already open shift is left untouched, so this can be called repeatedly.
     */
    public void registerOpenShiftIfNecessary(OffsetDateTime dateTime) {
        Shift shift = this.shift();
        boolean shouldOpen = isClosed(shift) || isUndefined(shift);
        if (shouldOpen) {
            // Only a closed shift has a previous closing time to compare against, so undefined
            // shifts skip this check. Equal times pass.
            if (isClosed(shift)) {
                assertThat(dateTime).withFailMessage(ERR_800.toString("Дата и время открытия смены, должна быть больше чем дата и время закрытия предыдущей"))
                        .isAfterOrEqualTo(shift.getClosingDateTime());
            }
            ShiftNumberCounter shiftNumberCounter = counterProvider.shiftNumber();
            // The counter advances before its value is read, so a stored value of 4 gives shift
            // number 5.
            shiftNumberCounter.incrementValue();
            shift.setNumber(shiftNumberCounter.getValue());
            shift.setOpeningDateTime(dateTime);
            // The same Shift object is reused for the new shift, so the previous closing time is
            // reset here.
            shift.setClosingDateTime(null);
        }
    }

    public void registerCloseShift(OffsetDateTime dateTime) {
        Shift shift = this.shift();
        assertThat(isOpen(shift)).withFailMessage(ERR_800.toString("Невозможно закрыть смену, текущая смена должна быть открыта"))
                .isTrue();
        // Only the open state is checked; the closing time is stored as given, without comparing
        // it to the opening time.
        shift.setClosingDateTime(dateTime);
    }

    public Shift shift() {
        return shiftProvider.get();
    }
}
