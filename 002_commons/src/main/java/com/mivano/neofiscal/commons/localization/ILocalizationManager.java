package com.mivano.neofiscal.commons.localization;

import com.mivano.neofiscal.commons.localization.contexts.IExtendedLocalizationContext;
import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;

import java.util.Locale;

/**
 * Localization context that also exposes the current locale and can create a context bound to a
 * given locale.
 */
public interface ILocalizationManager extends IExtendedLocalizationContext {
  Locale getCurrentLocale();

  void setCurrentLocale(Locale value);

  ILocalizationContext getLocalizationContext(Locale locale);
}
