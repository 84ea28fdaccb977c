/*
 * Base for builders that lay out printable documents as lines through DocumentEntryBuilder. The
 * header combines the optional cliche, the KKM's taxpayer, address, BIN, serial number and RNM.
 * The footer adds optional advertising entries. Settings read through SettingsProvider decide
 * which optional parts appear, as well as the locale and the width. Static helpers turn domain
 * enums into localizable labels. Instance helpers render money, quantities, counts and date-times
 * with formatters built once per builder.
 */
package com.mivano.neofiscal.nfd.facade.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.commons.localization.localizables.ILocalizableString;
import com.mivano.neofiscal.commons.localization.localizables.LocalizableString;
import com.mivano.neofiscal.nfd.core.builders.DocumentEntryBuilder;
import com.mivano.neofiscal.nfd.core.isesf.ISESFGeneralSpecifications;
import com.mivano.neofiscal.nfd.core.isesf.measureunits.ISESFMeasureUnit;
import com.mivano.neofiscal.nfd.core.isesf.measureunits.ISESFMeasureUnitRegistry;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentLocale;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentLocaleSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentWidthSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintAdvertisingSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintClicheSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortAddressSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class BaseDocumentBuilder {

    /**
     * Each dependency is injected except the measure-unit registry, which the constructor takes
     * from ISESFGeneralSpecifications.
     */
    private final SettingsProvider settingsProvider;
    private final KKMProvider kkmProvider;
    private final StaticDocumentEntryProvider staticDocumentEntryProvider;
    private final ILocalizationManager documentLocalizationManager;
    private final ISESFMeasureUnitRegistry iSESFMeasureUnitRegistry;

    private final DecimalFormat moneyFormat;
    private final DecimalFormat countFormat;
    private final DecimalFormat quantityFormat;
    private final DateTimeFormatter shortDateTimeFormat;

    public BaseDocumentBuilder(
        final SettingsProvider settingsProvider,
        final KKMProvider kkmProvider,
        final StaticDocumentEntryProvider staticDocumentEntryProvider,
        final ILocalizationManager documentLocalizationManager
    ) {
        this.settingsProvider = settingsProvider;
        this.kkmProvider = kkmProvider;
        this.staticDocumentEntryProvider = staticDocumentEntryProvider;
        this.documentLocalizationManager = documentLocalizationManager;
        this.iSESFMeasureUnitRegistry = ISESFGeneralSpecifications.getMeasureUnitsRegistry();
        // INFO: Мы используем точку, поэтому используем фиксированную локаль
        this.moneyFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // Fixed patterns with English symbols: money "0.00" turns 1234.5 into "1234.50" with no
        // grouping, and count "0000" turns 7 into "0007" but leaves 12345 whole. Quantity "0.000"
        // turns 1.5 into "1.500". The date pattern prints day.month.year and a 24-hour time, drops
        // seconds and does not print the offset.
        this.countFormat = new DecimalFormat("0000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        this.quantityFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        this.shortDateTimeFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale.ENGLISH);
    }

    // region Document & Locale
    protected KKM getKKM() {
        return kkmProvider.get();
    }

    /**
     * Has a side effect: it first sets the localization manager's current locale from the
     * DocumentLocaleSetting code, then returns whatever locale the manager reports. That locale
     * also applies to everything localized afterwards through the same manager.
     */
    protected Locale getDocumentLocale() {
        final DocumentLocale documentLocaleSettingValue = settingsProvider.get(DocumentLocaleSetting.class).getValue();
        documentLocalizationManager.setCurrentLocale(Locale.forLanguageTag(documentLocaleSettingValue.getCode()));
        return documentLocalizationManager.getCurrentLocale();
    }

    protected int getDocumentWidth() {
        return settingsProvider.get(DocumentWidthSetting.class).getValue();
    }

    /**
     * Each call returns a new builder for the given document that shares this instance's
     * localization manager.
     */
    protected DocumentEntryBuilder documentEntryBuilder(final BaseDocument document) {
        return new DocumentEntryBuilder(document, documentLocalizationManager);
    }
    // endregion

    // region Composers
    protected void addHeader(final DocumentEntryBuilder documentEntryBuilder) {
        final KKM kkm = getKKM();
        addCliche(documentEntryBuilder);
        addTaxPayer(documentEntryBuilder, kkm);
        addAddress(documentEntryBuilder, kkm);
        addBin(documentEntryBuilder, kkm);
        addSerialNumber(documentEntryBuilder, kkm);
        addRnm(documentEntryBuilder, kkm);
    }

    /**
     * Adds the static cliche entries only when PrintClicheSetting is true; otherwise it adds
     * nothing.
     */
    protected void addCliche(final DocumentEntryBuilder documentEntryBuilder) {
        final Boolean printCliche = settingsProvider.get(PrintClicheSetting.class).getValue();
        if (printCliche) {
            documentEntryBuilder.addStaticEntries(staticDocumentEntryProvider.cliche());
        }
    }

    protected void addTaxPayer(final DocumentEntryBuilder documentEntryBuilder, final KKM kkm) {
        documentEntryBuilder.addNormalString(x -> x.center(kkm.getTaxPayer()));
    }

    /**
     * PrintShortAddressSetting chooses between the KKM's short address and its full address,
     * centred on one line either way.
     */
    protected void addAddress(final DocumentEntryBuilder documentEntryBuilder, final KKM kkm) {
        final Boolean printShortAddress = settingsProvider.get(PrintShortAddressSetting.class).getValue();
        if (printShortAddress) {
            documentEntryBuilder.addNormalString(x -> x.center(kkm.getShortAddress()));
        } else {
            documentEntryBuilder.addNormalString(x -> x.center(kkm.getAddress()));
        }
    }

    /**
     * Puts the localizable label at the left and the KKM value at the right of a single line. The
     * serial-number and RNM lines below use the same layout.
     */
    protected void addBin(final DocumentEntryBuilder documentEntryBuilder, final KKM kkm) {
        documentEntryBuilder.addNormalString(x -> x
            .left(localizable("ИИН(БИН)"))
            .right(kkm.getBin())
        );
    }

    protected void addSerialNumber(final DocumentEntryBuilder documentEntryBuilder, final KKM kkm) {
        documentEntryBuilder.addNormalString(x -> x
            .left(localizable("ЗНМ"))
            .right(kkm.getSerialNumber())
        );
    }

    protected void addRnm(final DocumentEntryBuilder documentEntryBuilder, final KKM kkm) {
        documentEntryBuilder.addNormalString(x -> x
            .left(localizable("РНМ"))
            .right(kkm.getRnm())
        );
    }

    /**
     * The footer consists only of the optional advertisement, which is added when
     * PrintAdvertisingSetting is true.
     */
    protected void addFooter(final DocumentEntryBuilder documentEntryBuilder) {
        addAdvertisement(documentEntryBuilder);
    }

    protected void addAdvertisement(final DocumentEntryBuilder documentEntryBuilder) {
        final Boolean printAdvertising = settingsProvider.get(PrintAdvertisingSetting.class).getValue();
        if (printAdvertising)  {
            documentEntryBuilder.addStaticEntries(staticDocumentEntryProvider.advertisement());
        }
    }
    // endregion

    protected static ILocalizableString formatToSingularTradeOperationName(final TradeOperationType type) {
        switch (type) {
            case SELL:
                return localizable("ПРОДАЖА");
            case BUY:
                return localizable("ПОКУПКА");
            case SELL_RETURN:
                return localizable("ВОЗВР. ПРОДАЖИ");
            case BUY_RETURN:
                return localizable("ВОЗВР. ПОКУПКИ");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    /**
     * Plural forms for summary lines; SELL_RETURN gives "ВОЗВР. ПРОДАЖ", not the singular "ВОЗВР.
     * ПРОДАЖИ".
     */
    protected static ILocalizableString formatToPluralTradeOperationName(final TradeOperationType type) {
        switch (type) {
            case SELL:
                return localizable("ПРОДАЖ");
            case BUY:
                return localizable("ПОКУПОК");
            case SELL_RETURN:
                return localizable("ВОЗВР. ПРОДАЖ");
            case BUY_RETURN:
                return localizable("ВОЗВР. ПОКУПОК");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    protected static ILocalizableString formatToSingularMoneyPlacementName(final MoneyPlacementType type) {
        switch (type) {
            case DEPOSIT:
                return localizable("ВНЕСЕНИЕ");
            case WITHDRAWAL:
                return localizable("ВЫПЛАТА");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    protected static ILocalizableString formatToPluralMoneyPlacementName(final MoneyPlacementType type) {
        switch (type) {
            case DEPOSIT:
                return localizable("ВНЕСЕНИЙ");
            case WITHDRAWAL:
                return localizable("ВЫПЛАТ");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    protected static ILocalizableString formatToSingularModifierName(final ModifierType type) {
        switch (type) {
            case DISCOUNT:
                return localizable("СКИДКА");
            case MARKUP:
                return localizable("НАДБАВКА");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    protected static ILocalizableString formatToPluralModifierName(final ModifierType type) {
        switch (type) {
            case DISCOUNT:
                return localizable("СКИДКИ");
            case MARKUP:
                return localizable("НАДБАВКИ");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    /**
     * Only VAT is mapped; every other TaxType throws.
     */
    protected static ILocalizableString formatToSingularTaxName(final TaxType type) {
        switch (type) {
            case VAT:
                return localizable("НДС");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    protected static ILocalizableString formatToSingularPaymentName(final PaymentType type) {
        switch (type) {
            case CASH:
                return localizable("Наличными");
            case CARD:
                return localizable("Платежной картой");
            case MOBILE:
                return localizable("Мобильными");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    /**
     * Z_REPORT and X_REPORT have a short header label here and a longer descriptive name in
     * formatToReportName.
     */
    protected static ILocalizableString formatToReportHeaderName(final ReportType type) {
        switch (type) {
            case Z_REPORT:
                return localizable("Z-ОТЧЕТ");
            case X_REPORT:
                return localizable("X-ОТЧЕТ");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    protected static ILocalizableString formatToReportName(final ReportType type) {
        switch (type) {
            case Z_REPORT:
                return localizable("ОТЧЕТ С ГАШЕНИЕМ");
            case X_REPORT:
                return localizable("ОТЧЕТ БЕЗ ГАШЕНИЯ");
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    /**
     * Uses the shared "0.00" format with DecimalFormat's default HALF_EVEN rounding, so 2.345
     * becomes "2.34" and 2.355 becomes "2.36".
     */
    protected String formatToMoney(final BigDecimal source) {
        return formatToBigDecimal(moneyFormat, source);
    }

    /**
     * Uses three decimals with the same rounding, so 0.0005 becomes "0.000" and 0.0015 becomes
     * "0.002".
     */
    protected String formatToQuantity(final BigDecimal source) {
        return formatToBigDecimal(quantityFormat, source);
    }

    protected String formatToBigDecimal(final DecimalFormat format, final BigDecimal source) {
        return format.format(source);
    }

    /**
     * The long is padded to at least four digits and is never cut: 42 gives "0042".
     */
    protected String formatToCount(final long source) {
        return formatToLong(countFormat, source);
    }

    protected String formatToLong(final DecimalFormat format, final long source) {
        return format.format(source);
    }

    /**
     * Uses the OffsetDateTime's own local fields, so two instants at different offsets can print
     * differently, and the offset never appears.
     */
    protected String formatToShortDateTime(final OffsetDateTime source) {
        return formatToDateTime(shortDateTimeFormat, source);
    }

    protected String formatToDateTime(final DateTimeFormatter format, final OffsetDateTime source) {
        return format.format(source);
    }

    /**
     * Looks the code up in the ISESF registry. A known unit becomes a "[ISESF|MU|c]" string, where
     * c comes from the unit's own getCode(). An unknown code gives a localizable with empty text
     * rather than null.
     */
    protected ILocalizableString formatToMeasureUnitCode(final String source) {
        final ISESFMeasureUnit measureUnit = this.iSESFMeasureUnitRegistry.getByCode(source);
        final String measureUnitCode = measureUnit != null ? String.format("[ISESF|MU|%s]", measureUnit.getCode()) : "";
        return localizable(measureUnitCode);
    }

    /**
     * Only wraps the raw string in a LocalizableString; no translation lookup happens in this
     * method.
     */
    protected static ILocalizableString localizable(final String source) {
        return new LocalizableString(source);
    }
}
