/*
 * Reports whether a collection of receipt items contains any ModifierItem; an empty collection
 * yields false.
 */
package com.mivano.neofiscal.nfd.core.utils;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.BaseItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;

import java.util.Collection;

public final class TradeOperationUtils {
    private TradeOperationUtils() {
    }

    /**
     * Среди позиций чека есть модификаторы (скидки/наценки на позицию).
     */
    public static boolean hasModifiers(Collection<? extends BaseItem> items) {
        // isInstance also matches ModifierItem subclasses and returns false for null elements.
        return items.stream().anyMatch(ModifierItem.class::isInstance);
    }
}
