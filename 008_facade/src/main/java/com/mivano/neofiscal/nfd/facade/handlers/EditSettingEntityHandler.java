/*
 * Applies an edit described by a settings view to the single stored setting of the matching type.
 * The constructor takes the settings provider from the core context and builds an immutable table
 * that maps each exact view class to an editor lambda. preProcess asserts that the view and its
 * value are present. process then finds the editor by the view's runtime class and runs it, or
 * throws UnsupportedObjectTypeException. Unlike catalog edits, settings are looked up by their
 * domain class alone, with no number, and the allowed mode group is the same for every setting.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.google.common.collect.ImmutableMap;
import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DefaultMeasureUnitCodeSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentLocaleSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentWidthSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.HeaderLocationSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintAdvertisingSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintClicheSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintCustomerInfoSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortAddressSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortReportsSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintSingleQuantitySetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.RoundingMethodSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.StoreDocumentsForNumberOfShiftsSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.TaxApplicationModeSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.WithdrawCashSumOnCloseShiftSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;
import com.mivano.neofiscal.nfd.facade.mappers.SettingEntityMapper;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.BaseSettingEntityView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.DefaultMeasureUnitCodeSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.DocumentLocaleSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.DocumentWidthSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.HeaderLocationSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintAdvertisingSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintClicheSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintCustomerInfoSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintShortAddressSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintShortReportsSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintSingleQuantitySettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.RoundingMethodSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.StoreDocumentsForNumberOfShiftsSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.TaxApplicationModeSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.WithdrawCashSumOnCloseShiftSettingView;

import java.util.AbstractMap;
import java.util.Map;
import java.util.function.Consumer;

import org.assertj.core.api.Assertions;

public class EditSettingEntityHandler extends OperatorRequiredHandler<EditSettingHandlerParameters, Nothing> {

	/**
	 * Shared by every editor lambda; each one asks it for the one stored setting of a given domain
	 * class.
	 */
	private final SettingsProvider settingsProvider;

    private final SettingEntityMapper settingEntityMapper;
	
	/**
	 * Keyed by exact runtime class, so a view must be registered under its own concrete class; a
	 * subclass of a listed view is rejected in process.
	 */
	private final Map<Class, Consumer<BaseSettingEntityView>> map;

	public EditSettingEntityHandler(CoreContext context) {
		super(context);

		settingsProvider = context.get(SettingsProvider.class);

        settingEntityMapper = SettingEntityMapper.INSTANCE;

		map = constructMap();
	}

	/**
	 * Fixed for all settings, whatever view type is passed.
	 */
	protected ModeGroup availableInModes() {
		return ModeGroup.SHIFT_OPEN_EXPIRED_CLOSED;
	}

	@Override
	protected void preProcess() {
		super.preProcess();

		EditSettingHandlerParameters parameters = getParameters();

		BaseSettingEntityView entity = parameters.getEntity();
		// Checked before the value so that the getValue call below cannot throw
		// NullPointerException on a missing view; a failure throws AssertionError with the ERR_800
		// message.
		Assertions.assertThat(entity).withFailMessage(Error.ERR_800.toString("Контекст редактируемой настройки должен быть задан")).isNotNull();
		// Only the value is required here; no other field of the view is checked before the editor
		// runs.
		Assertions.assertThat(entity.getValue()).withFailMessage(Error.ERR_800.toString("Значение настройки должно быть задано")).isNotNull();
	}

	@Override
	protected Nothing process() {
		EditSettingHandlerParameters parameters = getParameters();

		BaseSettingEntityView entity = parameters.getEntity();
		// getClass is used instead of instanceof, so lookup needs an exact match. Example: a
		// DocumentWidthSettingView hits its key, the editor fetches
		// settingsProvider.get(DocumentWidthSetting.class), and settingEntityMapper.update
		// receives the view and that setting. A view class with no key reaches the else branch.
		Class<? extends BaseSettingEntityView> entityClazz = entity.getClass();
		if (map.containsKey(entityClazz)) {
			map.get(entityClazz).accept(entity);
		}
		else {
			throw new UnsupportedObjectTypeException(entity);
		}

		// No result payload; the update of the stored setting is the only effect.
		return Nothing.Instance;
	}

	/**
	 * Holds fourteen entries, each pairing a view class with the domain setting class it edits.
	 * Adding a setting needs a new entry here, or its view is rejected at run time. build throws
	 * on a repeated key, so a duplicate registration fails when the handler is constructed.
	 */
	private Map<Class, Consumer<BaseSettingEntityView>> constructMap() {
		return new ImmutableMap.Builder<Class, Consumer<BaseSettingEntityView>>()
				.put(constructMapEntry(PrintShortAddressSettingView.class, (PrintShortAddressSettingView sourceEntity) -> {
						// Each lambda declares its concrete view type, so that type is the static
						// type passed to update alongside the fetched setting.
						settingEntityMapper.update(sourceEntity, settingsProvider.get(PrintShortAddressSetting.class));
					})
				)
				.put(constructMapEntry(DocumentWidthSettingView.class, (DocumentWidthSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(DocumentWidthSetting.class));
					})
				)
				.put(constructMapEntry(DocumentLocaleSettingView.class, (DocumentLocaleSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(DocumentLocaleSetting.class));
					})
				)
				.put(constructMapEntry(HeaderLocationSettingView.class, (HeaderLocationSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(HeaderLocationSetting.class));
					})
				)
				.put(constructMapEntry(PrintAdvertisingSettingView.class, (PrintAdvertisingSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(PrintAdvertisingSetting.class));
					})
				)
				.put(constructMapEntry(PrintClicheSettingView.class, (PrintClicheSettingView sourceEntity) -> {
						// Same pattern as the entries above: one domain class is fetched per view,
						// with no number or other key taken from the view.
						settingEntityMapper.update(sourceEntity, settingsProvider.get(PrintClicheSetting.class));
					})
				)
				.put(constructMapEntry(PrintCustomerInfoSettingView.class, (PrintCustomerInfoSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(PrintCustomerInfoSetting.class));
					})
				)
				.put(constructMapEntry(PrintShortReportsSettingView.class, (PrintShortReportsSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(PrintShortReportsSetting.class));
					})
				)
				.put(constructMapEntry(PrintSingleQuantitySettingView.class, (PrintSingleQuantitySettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(PrintSingleQuantitySetting.class));
					})
				)
				.put(constructMapEntry(DefaultMeasureUnitCodeSettingView.class, (DefaultMeasureUnitCodeSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(DefaultMeasureUnitCodeSetting.class));
					})
				)
				.put(constructMapEntry(StoreDocumentsForNumberOfShiftsSettingView.class, (StoreDocumentsForNumberOfShiftsSettingView sourceEntity) -> {
						// Only the class passed to the provider changes from entry to entry; the
						// mapper call keeps the same view-then-setting argument order.
						settingEntityMapper.update(sourceEntity, settingsProvider.get(StoreDocumentsForNumberOfShiftsSetting.class));
					})
				)
				.put(constructMapEntry(TaxApplicationModeSettingView.class, (TaxApplicationModeSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(TaxApplicationModeSetting.class));
					})
				)
				.put(constructMapEntry(RoundingMethodSettingView.class, (RoundingMethodSettingView sourceEntity) -> {
						settingEntityMapper.update(sourceEntity, settingsProvider.get(RoundingMethodSetting.class));
					})
				)
				.put(constructMapEntry(WithdrawCashSumOnCloseShiftSettingView.class, (WithdrawCashSumOnCloseShiftSettingView sourceEntity) -> {
						// This is the last entry; build freezes the table, and nothing can be
						// added after construction.
						settingEntityMapper.update(sourceEntity, settingsProvider.get(WithdrawCashSumOnCloseShiftSetting.class));
					})
				)
				.build();
	}

	/**
	 * Stores an editor typed to its own view class under the wider Consumer type through a raw
	 * entry. The call in process works only because each editor receives a view whose runtime
	 * class equals its key.
	 */
	private <T extends BaseSettingEntityView> Map.Entry<Class, Consumer<BaseSettingEntityView>> constructMapEntry(Class<T> clazz, Consumer<T> editor) {
		return new AbstractMap.SimpleImmutableEntry(clazz, editor);
	}
}
