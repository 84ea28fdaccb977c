package com.mivano.neofiscal.nfd.core.utils;

import com.mivano.neofiscal.nfd.domain.entities.Shift;

/**
 * Состояние смены по датам её открытия и закрытия.
 */
public final class ShiftUtils {
    private ShiftUtils() {
    }

    /**
     * Смена ещё ни разу не открывалась (после инициализации ККМ).
     */
    public static boolean isUndefined(Shift shift) {
        return shift == null || shift.getOpeningDateTime() == null;
    }

    public static boolean isOpen(Shift shift) {
        return !isUndefined(shift) && shift.getClosingDateTime() == null;
    }

    public static boolean isClosed(Shift shift) {
        return !isUndefined(shift) && shift.getClosingDateTime() != null;
    }
}
