/*
 * Base for localization managers: it checks the requested locale against the configured supported
 * locales and delegates lookup to subclasses through ProvideLocalization. When no translation is
 * found it returns the input unchanged. The current locale is read from and written to the
 * configuration's locale context provider, and every setting is fetched from the configuration on
 * each call.
 */
package com.mivano.neofiscal.commons.localization;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.localization.configuration.AbstractLocalizationManagerConfiguration;
import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;
import com.mivano.neofiscal.commons.localization.contexts.LocalizationContext;
import com.mivano.neofiscal.commons.localization.helpers.AbstractConfigurationHelper;
import com.mivano.neofiscal.commons.localization.providers.localecontext.ILocaleContextProvider;

import java.util.Arrays;
import java.util.Locale;

public abstract class AbstractLocalizationManager implements ILocalizationManager {

	public AbstractLocalizationManager(AbstractLocalizationManagerConfiguration configuration)
	{
		// The configuration must pass AbstractConfigurationHelper's locked-state check before the
		// manager keeps it.
		AbstractConfigurationHelper.assertLockedState(configuration);
		
		this.configuration = configuration;
	};
	
	protected AbstractLocalizationManagerConfiguration CONFIGURATION() { return this.configuration; };
	
	protected Locale[] SUPPORTED_LOCALS() { return CONFIGURATION().getSupportedLocals(); };
	
	protected ILocaleContextProvider LOCALE_CONTEXT_PROVIDER() { return CONFIGURATION().getLocaleContextProvider(); };
	
	protected boolean TRACE_ENABLED() { return CONFIGURATION().TRACE_ENABLED(); };
	
	@Override
	public Locale getCurrentLocale() {
		ILocaleContextProvider localeContextProvider = LOCALE_CONTEXT_PROVIDER();
		// With no provider the current locale is null, so localize(expression) then throws for any
		// non-empty expression.
		return ((localeContextProvider != null) ? localeContextProvider.getCurrentLocale() : null);
	}

	@Override
	public void setCurrentLocale(Locale value) {
		ILocaleContextProvider localeContextProvider = LOCALE_CONTEXT_PROVIDER();
		localeContextProvider.setCurrentLocale(value);
	}
	
	@Override
	public ILocalizationContext getLocalizationContext(Locale locale) {
		return new LocalizationContext(this).setCurrentLocale(locale);
	}
	
	@Override
	public String localize(String expression) {
		return this.localize(expression, this.getCurrentLocale());
	}
	
	@Override
	public String localize(String expression, Locale locale) {
		// Null and empty expressions return before the locale check, so they never throw, even
		// with a null or unsupported locale.
		if (expression == null) return expression;
		if (expression.isEmpty()) return expression;
		
		assertLocale(locale);
		
		String localizedExpression = ProvideLocalization(expression, locale);
		if (localizedExpression != null) return localizedExpression;
		
		TRACE("ВНИМАНИЕ! Не найдены данные по локализации выражения '%s' для локали '%s'.", expression, locale);
		/* Раз не нашлось корректной подстановки, просто возвращаем исходное выражение, для которого готовили локализацию. */
		return expression;
	}
	
	protected abstract String ProvideLocalization(String expression, Locale locale);
	
	protected void TRACE(String format, Object... args) {
		if (this.TRACE_ENABLED()) Log.debug(format, args);
	}

	private void assertLocale(Locale locale) {
		if (locale == null) throw new IllegalArgumentException("Locale is not specified");
		// Either failure throws IllegalArgumentException instead of falling back to the original
		// text.
		if (!IS_SUPPORTED(locale)) throw new IllegalArgumentException("Specified locale is not supported");
	}

	private boolean IS_SUPPORTED(Locale locale) {
		// Uses Locale.equals, so the match is exact: with only en_US supported, a request for en
		// is rejected.
		return Arrays.asList(SUPPORTED_LOCALS()).contains(locale);
	}
	
	private final AbstractLocalizationManagerConfiguration configuration;
}
