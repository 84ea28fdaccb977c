/*
 * Named sets of Mode values, so a caller checks whether the current mode is allowed with one
 * contains call instead of listing modes.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

import java.util.Arrays;
import java.util.HashSet;

public enum ModeGroup {
    /**
     * ANY takes Mode.values(), so it picks up new Mode constants by itself; every other group
     * lists its modes by hand and must be updated.
     */
    ANY(Mode.values()),
    INITIAL(Mode.INITIAL),
    SHIFT_OPEN_EXPIRED(Mode.SHIFT_OPEN, Mode.SHIFT_EXPIRED),
    SHIFT_OPEN_CLOSED(Mode.SHIFT_OPEN, Mode.SHIFT_CLOSED),
    SHIFT_OPEN_EXPIRED_CLOSED(Mode.SHIFT_OPEN, Mode.SHIFT_EXPIRED, Mode.SHIFT_CLOSED),
    SHIFT_CLOSED(Mode.SHIFT_CLOSED),
    OFFLINE_PERIOD_EXPIRED_SHIFT_OPEN_EXPIRED_CLOSED(Mode.OFFLINE_PERIOD_EXPIRED, Mode.SHIFT_OPEN, Mode.SHIFT_EXPIRED, Mode.SHIFT_CLOSED),
    BILL_OPEN(Mode.OPEN_SELL, Mode.OPEN_BUY, Mode.OPEN_SELL_RETURN, Mode.OPEN_BUY_RETURN),
    /**
     * INITIALIZED holds every mode except INITIAL.
     */
    INITIALIZED(Mode.OFFLINE_PERIOD_EXPIRED, Mode.OPEN_SELL, Mode.OPEN_BUY, Mode.OPEN_SELL_RETURN, Mode.OPEN_BUY_RETURN, Mode.SHIFT_OPEN, Mode.SHIFT_EXPIRED, Mode.SHIFT_CLOSED);

    private HashSet<Mode> modes;

    ModeGroup(Mode... modes) {
        this.modes = new HashSet<>(Arrays.asList(modes));
    }

    public boolean contains(Mode mode) {
        return modes.contains(mode);
    }

    /**
     * Prints the set of modes, such as [SHIFT_CLOSED], in HashSet order rather than the group's
     * name.
     */
    @Override
    public String toString() {
        return modes.toString();
    }
}
