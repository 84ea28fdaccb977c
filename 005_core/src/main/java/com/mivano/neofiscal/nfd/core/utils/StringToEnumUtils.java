/*
 * The static block fills three lookup maps once, registering each enum constant under two
 * normalized keys: its OFD label and its constant name. Every lookup normalizes the input the same
 * way before calling get, so brackets, surrounding spaces and letter case do not matter. The toXxx
 * methods throw ValidationException with ERR_900 when no key matches, while the tryToXxx methods
 * return null instead.
 */
package com.mivano.neofiscal.nfd.core.utils;

import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Переводит типы операций из ответов ОФД (например "[Продажа]", "[Внесение]", "[Скидка]") в перечисления.
 * Принимаются также имена констант перечислений ("SELL", "DEPOSIT", "DISCOUNT").
 */
public final class StringToEnumUtils {
    /**
     * These maps are written only in the static initializer and only read afterwards. A new enum
     * constant needs its own put call there, otherwise conversion rejects it.
     */
    private static final Map<String, TradeOperationType> TRADE_OPERATION_TYPES = new HashMap<>();
    private static final Map<String, MoneyPlacementType> MONEY_PLACEMENT_TYPES = new HashMap<>();
    private static final Map<String, ModifierType> MODIFIER_TYPES = new HashMap<>();

    static {
        put(TRADE_OPERATION_TYPES, TradeOperationType.SELL, "Продажа");
        put(TRADE_OPERATION_TYPES, TradeOperationType.BUY, "Покупка");
        put(TRADE_OPERATION_TYPES, TradeOperationType.SELL_RETURN, "Возврат продажи");
        put(TRADE_OPERATION_TYPES, TradeOperationType.BUY_RETURN, "Возврат покупки");
        put(MONEY_PLACEMENT_TYPES, MoneyPlacementType.DEPOSIT, "Внесение");
        put(MONEY_PLACEMENT_TYPES, MoneyPlacementType.WITHDRAWAL, "Выплата");
        put(MODIFIER_TYPES, ModifierType.DISCOUNT, "Скидка");
        put(MODIFIER_TYPES, ModifierType.MARKUP, "Наценка");
    }

    private StringToEnumUtils() {
    }

    public static TradeOperationType toTradeOperationType(String source) {
        return convert(TRADE_OPERATION_TYPES, source, "тип торговой операции");
    }

    /**
     * Returns null for unknown or null input instead of throwing.
     */
    public static TradeOperationType tryToTradeOperationType(String source) {
        return TRADE_OPERATION_TYPES.get(normalize(source));
    }

    public static MoneyPlacementType toMoneyPlacementType(String source) {
        return convert(MONEY_PLACEMENT_TYPES, source, "тип операции внесения/выплаты");
    }

    public static MoneyPlacementType tryToMoneyPlacementType(String source) {
        return MONEY_PLACEMENT_TYPES.get(normalize(source));
    }

    public static ModifierType toModifierType(String source) {
        return convert(MODIFIER_TYPES, source, "тип модификатора");
    }

    /**
     * Both keys go through normalize, so SELL_RETURN is stored as "sell_return". If two entries in
     * one map normalized to the same key, the later put would silently replace the earlier one.
     */
    private static <T extends Enum<T>> void put(Map<String, T> map, T value, String ofdName) {
        map.put(normalize(ofdName), value);
        map.put(normalize(value.name()), value);
    }

    /**
     * A null source normalizes to null, and no null key is ever stored, so null input fails with
     * the same ValidationException as an unknown value.
     */
    private static <T> T convert(Map<String, T> map, String source, String description) {
        T result = map.get(normalize(source));
        if (result == null) {
            throw new ValidationException(Error.ERR_900, "Получен не поддерживаемый %s: %s", description, source);
        }
        return result;
    }

    /**
     * Brackets are removed anywhere in the text, not only at the ends. The text is then trimmed
     * and lower-cased with Locale.ROOT, so the result does not depend on the default locale; for
     * example, " [SELL] " becomes "sell".
     */
    private static String normalize(String source) {
        if (source == null) {
            return null;
        }
        return source.replace("[", "").replace("]", "").trim().toLowerCase(Locale.ROOT);
    }
}
