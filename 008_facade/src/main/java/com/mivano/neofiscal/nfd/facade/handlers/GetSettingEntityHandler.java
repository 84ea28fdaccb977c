/*
 * Returns one device setting as a view, chosen by a SettingEntityTypeView. The constructor gets
 * the SettingsProvider from the CoreContext and builds a fixed table that links fourteen setting
 * types each to a supplier. Each supplier asks the provider for one concrete setting class and
 * maps the result through SettingEntityMapper. preProcess asserts that a type was given, and
 * process runs the supplier for that type. A type with no table entry ends in
 * UnsupportedEnumValueException. Unlike the catalog lookup, there is no number: each setting is
 * fetched by its class alone.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.google.common.collect.ImmutableMap;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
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
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;
import com.mivano.neofiscal.nfd.facade.mappers.SettingEntityMapper;
import com.mivano.neofiscal.nfd.facade.views.enums.SettingEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.BaseSettingEntityView;

import java.util.Map;
import java.util.function.Supplier;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static com.mivano.neofiscal.nfd.facade.views.enums.SettingEntityTypeView.*;
import static org.assertj.core.api.Assertions.assertThat;

public class GetSettingEntityHandler extends OperatorRequiredHandler<GetSettingEntityHandlerParameters, BaseSettingEntityView> {

    private final SettingsProvider settingsProvider;

    private final SettingEntityMapper settingEntityMapper;
    /**
     * Suppliers take no argument because the type alone picks the setting class; a type missing
     * here is rejected in process, so each new setting type needs an entry in constructMap.
     */
    private final Map<SettingEntityTypeView, Supplier<BaseSettingEntityView>> map;

    public GetSettingEntityHandler(CoreContext context) {
        super(context);

        settingsProvider = context.get(SettingsProvider.class);

        settingEntityMapper = SettingEntityMapper.INSTANCE;
        map = constructMap();
    }

    protected ModeGroup availableInModes() {
        return ModeGroup.INITIALIZED;
    }

    @Override
    protected void preProcess() {
        // Runs the inherited checks before the type check.
        super.preProcess();
        GetSettingEntityHandlerParameters parameters = getParameters();

        // AssertJ throws an AssertionError with the ERR_800 message when the type is null, so
        // process always has a type to look up.
        assertThat(parameters.getType())
                .withFailMessage(ERR_800.toString("Тип настройки должен быть указан"))
                .isNotNull();
    }

    @Override
    protected BaseSettingEntityView process() {
        GetSettingEntityHandlerParameters parameters = getParameters();

        SettingEntityTypeView type = parameters.getType();
        // A null or unlisted type fails containsKey and gets the exception, rather than get
        // returning null and failing on the call below.
        if (map.containsKey(type)) {
            // For example, DOCUMENT_WIDTH_SETTING calls
            // settingsProvider.get(DocumentWidthSetting.class) and hands the result to
            // settingEntityMapper.toView.
            return map.get(type).get();
        } else {
            throw new UnsupportedEnumValueException(type);
        }
    }

    private Map<SettingEntityTypeView, Supplier<BaseSettingEntityView>> constructMap() {
        // The static import of SettingEntityTypeView.* lets the keys appear unqualified. Guava's
        // builder throws at build() if a key is put twice, so each type may appear once, and the
        // finished map cannot be changed.
        return new ImmutableMap.Builder<SettingEntityTypeView, Supplier<BaseSettingEntityView>>()
                .put(PRINT_SHORT_ADDRESS_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(PrintShortAddressSetting.class)))
                .put(DOCUMENT_WIDTH_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(DocumentWidthSetting.class)))
                .put(DOCUMENT_LOCALE_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(DocumentLocaleSetting.class)))
                .put(HEADER_LOCATION_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(HeaderLocationSetting.class)))
                .put(PRINT_ADVERTISING_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(PrintAdvertisingSetting.class)))
                .put(PRINT_CLICHE_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(PrintClicheSetting.class)))
                .put(PRINT_CUSTOMER_INFO_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(PrintCustomerInfoSetting.class)))
                .put(PRINT_SHORT_REPORTS_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(PrintShortReportsSetting.class)))
                .put(PRINT_SINGLE_QUANTITY_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(PrintSingleQuantitySetting.class)))
                .put(DEFAULT_MEASURE_UNIT_CODE_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(DefaultMeasureUnitCodeSetting.class)))
                .put(STORE_DOCUMENTS_FOR_NUMBER_OF_SHIFTS_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(StoreDocumentsForNumberOfShiftsSetting.class)))
                .put(TAX_APPLICATION_MODE_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(TaxApplicationModeSetting.class)))
                .put(ROUNDING_METHOD_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(RoundingMethodSetting.class)))
                .put(WITHDRAW_CASH_SUM_ON_CLOSE_SHIFT_SETTING, () -> settingEntityMapper.toView(settingsProvider.get(WithdrawCashSumOnCloseShiftSetting.class)))
                .build();
    }
}
