/*
 * Declares MapStruct conversions for fourteen setting types, each with a toView that builds a view
 * from an entity and an update that writes a view back into an existing entity. Enum-typed values
 * go through EnumMapper, named in uses, and Mappers.getMapper loads SettingEntityMapperImpl into
 * INSTANCE. Each pair is overloaded, and the compiler picks the method from the argument's
 * declared type, so callers must hold the concrete setting class.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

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

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.factory.Mappers;

/**
 * Listing EnumMapper in uses lets the mapping code call it for enum values; with sub-mapping
 * generation disabled, MapStruct won't create methods for any nested type that is neither declared
 * here nor covered by EnumMapper.
 */
@Mapper(uses = EnumMapper.class, disableSubMappingMethodsGeneration = true)
public abstract class SettingEntityMapper {

    /**
     * Shared instance of the class that Mappers.getMapper finds by the Impl suffix; it is created
     * when this class is first initialised.
     */
    public static SettingEntityMapper INSTANCE = Mappers.getMapper(SettingEntityMapper.class);

    /**
     * Each toView returns a new view that carries only the setting's value, so the entity's id is
     * never copied into the view.
     */
    public abstract PrintShortAddressSettingView toView(PrintShortAddressSetting src);

    public abstract DocumentWidthSettingView toView(DocumentWidthSetting src);

    /**
     * The locale value is passed through EnumMapper.toView instead of being copied as it is.
     */
    public abstract DocumentLocaleSettingView toView(DocumentLocaleSetting src);

    /**
     * Header location also goes through EnumMapper, as do tax application mode and rounding
     * method; the other ten settings copy their value directly.
     */
    public abstract HeaderLocationSettingView toView(HeaderLocationSetting src);

    public abstract PrintAdvertisingSettingView toView(PrintAdvertisingSetting src);

    public abstract PrintClicheSettingView toView(PrintClicheSetting src);

    public abstract PrintCustomerInfoSettingView toView(PrintCustomerInfoSetting src);

    public abstract PrintShortReportsSettingView toView(PrintShortReportsSetting src);

    public abstract PrintSingleQuantitySettingView toView(PrintSingleQuantitySetting src);

    public abstract DefaultMeasureUnitCodeSettingView toView(DefaultMeasureUnitCodeSetting src);

    /**
     * The number of shifts is copied as stored, with no range check in this mapping.
     */
    public abstract StoreDocumentsForNumberOfShiftsSettingView toView(StoreDocumentsForNumberOfShiftsSetting src);

    public abstract TaxApplicationModeSettingView toView(TaxApplicationModeSetting src);

    public abstract RoundingMethodSettingView toView(RoundingMethodSetting src);

    public abstract WithdrawCashSumOnCloseShiftSettingView toView(WithdrawCashSumOnCloseShiftSetting src);


    /**
     * Each update writes into the given entity in place and returns nothing; ignoring id means the
     * entity keeps its existing id whatever the view holds.
     */
    @Mapping(target = "id", ignore = true)
    public abstract void update(PrintShortAddressSettingView src, @MappingTarget PrintShortAddressSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(DocumentWidthSettingView src, @MappingTarget DocumentWidthSetting dest);

    /**
     * The view's locale value is turned back into the entity's form with EnumMapper.toEntity
     * before it is stored.
     */
    @Mapping(target = "id", ignore = true)
    public abstract void update(DocumentLocaleSettingView src, @MappingTarget DocumentLocaleSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(HeaderLocationSettingView src, @MappingTarget HeaderLocationSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(PrintAdvertisingSettingView src, @MappingTarget PrintAdvertisingSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(PrintClicheSettingView src, @MappingTarget PrintClicheSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(PrintCustomerInfoSettingView src, @MappingTarget PrintCustomerInfoSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(PrintShortReportsSettingView src, @MappingTarget PrintShortReportsSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(PrintSingleQuantitySettingView src, @MappingTarget PrintSingleQuantitySetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(DefaultMeasureUnitCodeSettingView src, @MappingTarget DefaultMeasureUnitCodeSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(StoreDocumentsForNumberOfShiftsSettingView src, @MappingTarget StoreDocumentsForNumberOfShiftsSetting dest);

    /**
     * Tax application mode, and rounding method below it, are likewise converted with
     * EnumMapper.toEntity on the way in.
     */
    @Mapping(target = "id", ignore = true)
    public abstract void update(TaxApplicationModeSettingView src, @MappingTarget TaxApplicationModeSetting dest);

    @Mapping(target = "id", ignore = true)
    public abstract void update(RoundingMethodSettingView src, @MappingTarget RoundingMethodSetting dest);

    /**
     * This is the last of the fourteen updates; like the others it expects a non-null dest, and
     * the implementation returns without touching dest when src is null.
     */
    @Mapping(target = "id", ignore = true)
    public abstract void update(WithdrawCashSumOnCloseShiftSettingView src, @MappingTarget WithdrawCashSumOnCloseShiftSetting dest);
}
