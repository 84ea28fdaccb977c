package com.mivano.neofiscal.commons.localization.contexts;

/**
 * Minimal contract for turning an expression into localized text.
 */
public interface ILocalizationContext {
    /**
     * Localizes provided {@code expression}
     * @return Localized expression
     */
    String localize(String expression);
}
