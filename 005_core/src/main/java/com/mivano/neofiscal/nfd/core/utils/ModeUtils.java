package com.mivano.neofiscal.nfd.core.utils;

import com.mivano.neofiscal.nfd.domain.entities.Shift;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;

import java.time.Duration;
import java.time.OffsetDateTime;

/**
 * Определяет режим работы ККМ.
 */
public final class ModeUtils {
    /**
     * Наибольшая продолжительность смены, по её истечении смена должна быть закрыта.
     */
    private static final Duration MAX_SHIFT_DURATION = Duration.ofHours(24);

    private ModeUtils() {
    }

    /**
     * Режим вне открытого чека: смена закрыта (или ещё не открывалась), открыта либо превысила 24 часа.
     */
    public static Mode getMode(Shift shift, OffsetDateTime dateTime) {
        if (!ShiftUtils.isOpen(shift)) {
            return Mode.SHIFT_CLOSED;
        }
        if (dateTime != null && dateTime.isAfter(shift.getOpeningDateTime().plus(MAX_SHIFT_DURATION))) {
            return Mode.SHIFT_EXPIRED;
        }
        return Mode.SHIFT_OPEN;
    }

    /**
     * Режим открытого чека указанного типа торговой операции.
     */
    public static Mode getMode(TradeOperationType tradeOperationType) {
        switch (tradeOperationType) {
            case SELL:
                return Mode.OPEN_SELL;
            case BUY:
                return Mode.OPEN_BUY;
            case SELL_RETURN:
                return Mode.OPEN_SELL_RETURN;
            case BUY_RETURN:
                return Mode.OPEN_BUY_RETURN;
            default:
                throw new UnsupportedEnumValueException(tradeOperationType);
        }
    }
}
