/*
 * Implements every SettingEntityMapper method: each toView returns null for a null entity and
 * otherwise fills a fresh view with the entity's value, and each update returns early for a null
 * view and otherwise overwrites only dest's value. Four setting types (document locale, header
 * location, tax application mode and rounding method) send their value through the EnumMapper
 * field in both directions, and the other ten copy it directly.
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

import org.mapstruct.factory.Mappers;

/**
 * Mappers.getMapper finds this class because its name is the abstract class name plus Impl in the
 * same package, so renaming or moving it breaks SettingEntityMapper.INSTANCE.
 */
public class SettingEntityMapperImpl extends SettingEntityMapper {

    /**
     * Obtained from Mappers.getMapper when this mapper is constructed; it converts the four
     * enum-typed settings in both toView and update.
     */
    private final EnumMapper enumMapper = Mappers.getMapper(EnumMapper.class);

    @Override
    public PrintShortAddressSettingView toView(PrintShortAddressSetting src) {
        // A null entity gives a null view rather than one holding a default value, so callers must
        // check before reading getValue.
        if ( src == null ) {
            return null;
        }

        PrintShortAddressSettingView printShortAddressSettingView = new PrintShortAddressSettingView();

        // No property of the entity other than value is read.
        printShortAddressSettingView.setValue( src.getValue() );

        return printShortAddressSettingView;
    }

    @Override
    public DocumentWidthSettingView toView(DocumentWidthSetting src) {
        // Like every toView here, this creates a new view on each call, so changing the returned
        // view never alters the entity.
        if ( src == null ) {
            return null;
        }

        DocumentWidthSettingView documentWidthSettingView = new DocumentWidthSettingView();

        // The width is copied with no bounds check, so whatever the entity holds reaches the view.
        documentWidthSettingView.setValue( src.getValue() );

        return documentWidthSettingView;
    }

    @Override
    public DocumentLocaleSettingView toView(DocumentLocaleSetting src) {
        if ( src == null ) {
            return null;
        }

        DocumentLocaleSettingView documentLocaleSettingView = new DocumentLocaleSettingView();

        // The entity's value is converted by enumMapper.toView, and any handling of a null value
        // is left to that method.
        documentLocaleSettingView.setValue( enumMapper.toView(src.getValue()) );

        return documentLocaleSettingView;
    }

    @Override
    public HeaderLocationSettingView toView(HeaderLocationSetting src) {
        if ( src == null ) {
            return null;
        }

        HeaderLocationSettingView headerLocationSettingView = new HeaderLocationSettingView();

        // Header location takes the same enum route as the locale, so its value survives a toView
        // then update round trip only if enumMapper.toView and enumMapper.toEntity reverse each
        // other for it.
        headerLocationSettingView.setValue( enumMapper.toView(src.getValue()) );

        return headerLocationSettingView;
    }

    @Override
    public PrintAdvertisingSettingView toView(PrintAdvertisingSetting src) {
        if ( src == null ) {
            return null;
        }

        PrintAdvertisingSettingView printAdvertisingSettingView = new PrintAdvertisingSettingView();

        // The advertising flag or value is copied straight across, as are the cliche and customer
        // info values below.
        printAdvertisingSettingView.setValue( src.getValue() );

        return printAdvertisingSettingView;
    }

    @Override
    public PrintClicheSettingView toView(PrintClicheSetting src) {
        if ( src == null ) {
            return null;
        }

        PrintClicheSettingView printClicheSettingView = new PrintClicheSettingView();

        printClicheSettingView.setValue( src.getValue() );

        return printClicheSettingView;
    }

    @Override
    public PrintCustomerInfoSettingView toView(PrintCustomerInfoSetting src) {
        if ( src == null ) {
            return null;
        }

        PrintCustomerInfoSettingView printCustomerInfoSettingView = new PrintCustomerInfoSettingView();

        printCustomerInfoSettingView.setValue( src.getValue() );

        return printCustomerInfoSettingView;
    }

    @Override
    public PrintShortReportsSettingView toView(PrintShortReportsSetting src) {
        if ( src == null ) {
            return null;
        }

        PrintShortReportsSettingView printShortReportsSettingView = new PrintShortReportsSettingView();

        printShortReportsSettingView.setValue( src.getValue() );

        return printShortReportsSettingView;
    }

    @Override
    public PrintSingleQuantitySettingView toView(PrintSingleQuantitySetting src) {
        if ( src == null ) {
            return null;
        }

        PrintSingleQuantitySettingView printSingleQuantitySettingView = new PrintSingleQuantitySettingView();

        // The single-quantity value is copied unchanged, with no conversion.
        printSingleQuantitySettingView.setValue( src.getValue() );

        return printSingleQuantitySettingView;
    }

    @Override
    public DefaultMeasureUnitCodeSettingView toView(DefaultMeasureUnitCodeSetting src) {
        if ( src == null ) {
            return null;
        }

        DefaultMeasureUnitCodeSettingView defaultMeasureUnitCodeSettingView = new DefaultMeasureUnitCodeSettingView();

        // The default measure unit code passes through unchanged, so this mapping does no checking
        // of the code.
        defaultMeasureUnitCodeSettingView.setValue( src.getValue() );

        return defaultMeasureUnitCodeSettingView;
    }

    @Override
    public StoreDocumentsForNumberOfShiftsSettingView toView(StoreDocumentsForNumberOfShiftsSetting src) {
        if ( src == null ) {
            return null;
        }

        StoreDocumentsForNumberOfShiftsSettingView storeDocumentsForNumberOfShiftsSettingView = new StoreDocumentsForNumberOfShiftsSettingView();

        // The stored shift count reaches the view as is.
        storeDocumentsForNumberOfShiftsSettingView.setValue( src.getValue() );

        return storeDocumentsForNumberOfShiftsSettingView;
    }

    @Override
    public TaxApplicationModeSettingView toView(TaxApplicationModeSetting src) {
        if ( src == null ) {
            return null;
        }

        TaxApplicationModeSettingView taxApplicationModeSettingView = new TaxApplicationModeSettingView();

        // This is the third enum-converted setting; it uses the same enumMapper instance as the
        // locale and header location settings.
        taxApplicationModeSettingView.setValue( enumMapper.toView(src.getValue()) );

        return taxApplicationModeSettingView;
    }

    @Override
    public RoundingMethodSettingView toView(RoundingMethodSetting src) {
        if ( src == null ) {
            return null;
        }

        RoundingMethodSettingView roundingMethodSettingView = new RoundingMethodSettingView();

        // Rounding method is the fourth and last setting that is converted through
        // enumMapper.toView.
        roundingMethodSettingView.setValue( enumMapper.toView(src.getValue()) );

        return roundingMethodSettingView;
    }

    @Override
    public WithdrawCashSumOnCloseShiftSettingView toView(WithdrawCashSumOnCloseShiftSetting src) {
        if ( src == null ) {
            return null;
        }

        WithdrawCashSumOnCloseShiftSettingView withdrawCashSumOnCloseShiftSettingView = new WithdrawCashSumOnCloseShiftSettingView();

        // The last toView copies its value directly, like the other non-enum settings.
        withdrawCashSumOnCloseShiftSettingView.setValue( src.getValue() );

        return withdrawCashSumOnCloseShiftSettingView;
    }

    @Override
    public void update(PrintShortAddressSettingView src, PrintShortAddressSetting dest) {
        // A null view leaves dest exactly as it was instead of clearing its value; dest itself
        // must be non-null, because a non-null src reaches dest.setValue.
        if ( src == null ) {
            return;
        }

        // Only value is written, so dest's id and any other state survive the update, matching the
        // id exclusion declared on the abstract method.
        dest.setValue( src.getValue() );
    }

    @Override
    public void update(DocumentWidthSettingView src, DocumentWidthSetting dest) {
        if ( src == null ) {
            return;
        }

        // The width from the view is stored without validation, so any range rule has to be
        // enforced elsewhere.
        dest.setValue( src.getValue() );
    }

    @Override
    public void update(DocumentLocaleSettingView src, DocumentLocaleSetting dest) {
        if ( src == null ) {
            return;
        }

        // The view value is converted back with enumMapper.toEntity before it is stored in dest.
        dest.setValue( enumMapper.toEntity(src.getValue()) );
    }

    @Override
    public void update(HeaderLocationSettingView src, HeaderLocationSetting dest) {
        if ( src == null ) {
            return;
        }

        // Header location is stored after the same enumMapper.toEntity conversion as the locale.
        dest.setValue( enumMapper.toEntity(src.getValue()) );
    }

    @Override
    public void update(PrintAdvertisingSettingView src, PrintAdvertisingSetting dest) {
        if ( src == null ) {
            return;
        }

        // Advertising, cliche and customer info updates each copy the view value into dest
        // directly.
        dest.setValue( src.getValue() );
    }

    @Override
    public void update(PrintClicheSettingView src, PrintClicheSetting dest) {
        if ( src == null ) {
            return;
        }

        dest.setValue( src.getValue() );
    }

    @Override
    public void update(PrintCustomerInfoSettingView src, PrintCustomerInfoSetting dest) {
        if ( src == null ) {
            return;
        }

        dest.setValue( src.getValue() );
    }

    @Override
    public void update(PrintShortReportsSettingView src, PrintShortReportsSetting dest) {
        if ( src == null ) {
            return;
        }

        dest.setValue( src.getValue() );
    }

    @Override
    public void update(PrintSingleQuantitySettingView src, PrintSingleQuantitySetting dest) {
        if ( src == null ) {
            return;
        }

        // The single-quantity value is written as given, and src is not checked beyond the null
        // test above.
        dest.setValue( src.getValue() );
    }

    @Override
    public void update(DefaultMeasureUnitCodeSettingView src, DefaultMeasureUnitCodeSetting dest) {
        if ( src == null ) {
            return;
        }

        dest.setValue( src.getValue() );
    }

    @Override
    public void update(StoreDocumentsForNumberOfShiftsSettingView src, StoreDocumentsForNumberOfShiftsSetting dest) {
        if ( src == null ) {
            return;
        }

        // The shift count is stored exactly as the view supplies it.
        dest.setValue( src.getValue() );
    }

    @Override
    public void update(TaxApplicationModeSettingView src, TaxApplicationModeSetting dest) {
        if ( src == null ) {
            return;
        }

        // Tax application mode, and rounding method below it, are stored only after
        // enumMapper.toEntity converts them.
        dest.setValue( enumMapper.toEntity(src.getValue()) );
    }

    @Override
    public void update(RoundingMethodSettingView src, RoundingMethodSetting dest) {
        if ( src == null ) {
            return;
        }

        dest.setValue( enumMapper.toEntity(src.getValue()) );
    }

    @Override
    public void update(WithdrawCashSumOnCloseShiftSettingView src, WithdrawCashSumOnCloseShiftSetting dest) {
        if ( src == null ) {
            return;
        }

        // In the last update, like the other plain settings, dest receives whatever src.getValue
        // returns, directly.
        dest.setValue( src.getValue() );
    }
}
