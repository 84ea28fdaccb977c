/*
 * Translates expressions by searching Java ResourceBundles in priority order. The configuration,
 * built by a caller-supplied action or passed ready-made, lists bundle descriptions. The
 * constructor inserts them into a list kept sorted by descending priority, and ProvideLocalization
 * returns the first hit.
 */
package com.mivano.neofiscal.commons.localization;

import com.mivano.neofiscal.commons.localization.configuration.LocalizationManagerConfiguration;
import com.mivano.neofiscal.commons.localization.configuration.ResourceBundleDescription;
import com.mivano.neofiscal.commons.localization.helpers.ActionHelper;
import com.mivano.neofiscal.commons.localization.helpers.ResourceBundleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Класс для локализации строковых выражений c использованием объектов Java ResourceBundle.
 *
 */
public class LocalizationManager extends AbstractLocalizationManager {

	/**
	 * C указанием конфигуратора {@link LocalizationManagerConfiguration LocalizationManagerConfiguration}
	 * @param initializationAction Конфигуратор {@link LocalizationManagerConfiguration LocalizationManagerConfiguration}, которым нужно сконфигурировать
	 */
	public LocalizationManager(Consumer<LocalizationManagerConfiguration> initializationAction) {
		// Applies the caller's action to a fresh configuration via ActionHelper and hands the
		// result to the other constructor.
		this(
			ActionHelper.APPLY(initializationAction).ON(NEW_CONFIGURATION())
		);
	};
	
	/**
	 * C указанием настроеченного конфигуратора {@link LocalizationManagerConfiguration LocalizationManagerConfiguration}
	 * @param configuration Конфигуратор {@link LocalizationManagerConfiguration LocalizationManagerConfiguration}
	 */
	public LocalizationManager(LocalizationManagerConfiguration configuration)
	{
		super(configuration);
		
		// The list field is already initialized here, since field initializers run after super
		// returns and before this line.
		registerResourceBundles(DECLARED_RESOURCE_BUNDLES());
	};
	
	private static LocalizationManagerConfiguration NEW_CONFIGURATION() {
		return new LocalizationManagerConfiguration();
	}
	
	@Override
	protected LocalizationManagerConfiguration CONFIGURATION() { return (LocalizationManagerConfiguration)super.CONFIGURATION(); };
	
	private ResourceBundleDescription[] DECLARED_RESOURCE_BUNDLES() { return CONFIGURATION().getRegisteredResourceBundles(); };
	
	private void registerResourceBundles(ResourceBundleDescription[] resourceBundles) {
		for (ResourceBundleDescription currentItem : resourceBundles) {
			registerResourceBundle(currentItem);
		}
	}
	
	private void registerResourceBundle(ResourceBundleDescription resourceBundle) {
		int targetPriority = resourceBundle.getPriority();
		
		int indexToInsert = 0;
		// Scans from the end for the last bundle whose priority is at least the new one and
		// inserts right after it, keeping descending order with earlier registrations first among
		// equals. Example: with priorities [10, 5, 5], a new 7 stops at index 0 and goes to index
		// 1, giving [10, 7, 5, 5]; a new 5 goes to index 3; a new 20 matches nothing and goes to
		// index 0.
		for (int currentIndex = registeredBundlesPrioritized.size() - 1; currentIndex >= 0; currentIndex--) {
			ResourceBundleDescription currentItem = registeredBundlesPrioritized.get(currentIndex);
			int currentItemPriority = currentItem.getPriority();
			
			if (targetPriority <= currentItemPriority)
			{
				indexToInsert = currentIndex + 1;
				break;
			}
		}
		
		registeredBundlesPrioritized.add(indexToInsert, resourceBundle);
	}

	@Override
	protected String ProvideLocalization(String expression, Locale locale) {
		// The highest-priority bundle with a non-null string wins; returning null makes the base
		// class fall back to the original expression.
		for (ResourceBundleDescription bundleDescription : registeredBundlesPrioritized) {
			String resourceBundleString = ResourceBundleHelper.getString(bundleDescription.getBaseName(), locale, expression);
			if (resourceBundleString != null) return resourceBundleString; 
		}
		
		return null;
	}
	
	private List<ResourceBundleDescription> registeredBundlesPrioritized = new ArrayList<>();
}
