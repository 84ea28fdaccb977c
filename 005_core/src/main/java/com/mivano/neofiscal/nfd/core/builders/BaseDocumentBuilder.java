/*
 * Turns printer settings and register (KKM) data into document entries, and serves as the base for
 * concrete document builders. Settings, register data and static entry blocks come from the
 * injected providers, and each value is read on every call. Entries are written through a
 * DocumentEntryBuilder bound to the same localization manager whose current locale
 * getDocumentLocale sets. Subclasses set the locale first, then call addHeader and addFooter
 * around their own entries. Static helpers map enum values to fixed localizable labels, and
 * instance formatters render numbers, dates and measure units for printing.
 */
package com.mivano.neofiscal.nfd.core.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.commons.localization.helpers.WindowsLanguageHelper;
import com.mivano.neofiscal.commons.localization.localizables.ILocalizableString;
import com.mivano.neofiscal.commons.localization.localizables.LocalizableString;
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

import lombok.RequiredArgsConstructor;

/**
 * Lombok builds the constructor from the four uninitialized final fields in declaration order
 * (settings, KKM, static entries, localization manager), so subclasses must pass them in that
 * order; the registry and formatters are set at construction instead.
 */
@RequiredArgsConstructor
public abstract class BaseDocumentBuilder {
    private final SettingsProvider settingsProvider;
    private final KKMProvider kkmProvider;
    private final StaticDocumentEntryProvider staticDocumentEntryProvider;
    /**
     * This manager is shared by every DocumentEntryBuilder created here, and getDocumentLocale
     * changes its current locale, so the locale must be set before entries are localized.
     */
    private final ILocalizationManager documentLocalizationManager;

    /**
     * The registry is fetched once per builder instance and then used for every measure unit
     * lookup.
     */
    private final ISESFMeasureUnitRegistry iSESFMeasureUnitRegistry = ISESFGeneralSpecifications.getMeasureUnitsRegistry();

    /**
     * English symbols keep the decimal separator a dot whatever the default locale; the pattern
     * has no grouping and rounds half-even to two places, so 1234.5 becomes "1234.50" and 2.345
     * becomes "2.34".
     */
    private final DecimalFormat moneyFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    /**
     * Counts are zero-padded to at least four digits, so 7 becomes "0007", while 12345 stays
     * "12345" and is not cut.
     */
    private final DecimalFormat countFormat = new DecimalFormat("0000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    /**
     * Quantities always show three decimals, so 1.5 becomes "1.500".
     */
    private final DecimalFormat quantityFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    /**
     * Prints day.month.year and 24-hour hour:minute; seconds and the offset are left out of the
     * output.
     */
    private final DateTimeFormatter shortDateTimeFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale.ENGLISH);

    /**
     * Get kkm settings.
     * @return instance of {@link KKM}
     */
    protected KKM getKKM() {
        // Each call asks the provider again; addHeader calls it once and passes the result down,
        // so every header line reads the same KKM instance.
        return kkmProvider.get();
    }

    /**
     * Get current document locale.
     * @return instance of {@link Locale}.
     */
    protected Locale getDocumentLocale() {
        // The locale comes from the DocumentLocaleSetting value's code, which is parsed as a
        // language tag.
        DocumentLocale documentLocaleSettingValue = settingsProvider.get(DocumentLocaleSetting.class).getValue();
        // Setting the locale on the shared manager is the point of this call: any later
        // localization through it, including entry builders, uses this locale.
        documentLocalizationManager.setCurrentLocale(Locale.forLanguageTag(documentLocaleSettingValue.getCode()));
        return documentLocalizationManager.getCurrentLocale();
    }

    /**
     * Get current document locale.
     * @param threeLetterName - windows locale name.
     * @return instance of {@link Locale}.
     */
    protected Locale getDocumentLocale(String threeLetterName) {
        // Windows three-letter language names are converted by the helper; BillDocumentBuilder
        // uses this overload with the bill's own language instead of the setting.
        documentLocalizationManager.setCurrentLocale(WindowsLanguageHelper.fromThreeLetterName(threeLetterName));
        return documentLocalizationManager.getCurrentLocale();
    }

    /**
     * Get current document width.
     * @return width in symbols.
     */
    protected int getDocumentWidth() {
        // Read from settings on each call, so a changed width applies to the next document built.
        return settingsProvider.get(DocumentWidthSetting.class).getValue();
    }

    /**
     * Create builder helper to create document entries.
     * @param document - instance of {@link BaseDocument}.
     * @return instance of {@link DocumentEntryBuilder}.
     */
    protected DocumentEntryBuilder documentEntryBuilder(BaseDocument document) {
        // A new entry builder is created for each document and bound to the shared localization
        // manager.
        return new DocumentEntryBuilder(document, documentLocalizationManager);
    }

    /**
     * Add header which based on kkm.
     */
    protected void addHeader(DocumentEntryBuilder documentEntryBuilder) {
        // The KKM is fetched once so that all header lines come from a single snapshot.
        KKM kkm = getKKM();

        // The call order is the print order: optional cliche, tax payer, address, then the BIN,
        // serial number and RNM lines.
        addCliche(documentEntryBuilder);
        addTaxPayer(documentEntryBuilder, kkm);
        addAddress(documentEntryBuilder, kkm);
        addBin(documentEntryBuilder, kkm);
        addSerialNumber(documentEntryBuilder, kkm);
        addRnm(documentEntryBuilder, kkm);
    }

    /**
     * Optionally add cliche.
     */
    protected void addCliche(DocumentEntryBuilder documentEntryBuilder) {
        // The setting is read on each header, so toggling it affects the next document.
        Boolean printCliche = settingsProvider.get(PrintClicheSetting.class).getValue();
        if (printCliche) {
            // The provider's cliche entries are appended as one block ahead of the register lines.
            documentEntryBuilder.addStaticEntries(staticDocumentEntryProvider.cliche());
        }
    }

    /**
     * Add kkm tax payer.
     */
    protected void addTaxPayer(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
        //print tax payer centered
        documentEntryBuilder.addNormalString(x -> x.center(kkm.getTaxPayer()));
    }

    /**
     * Add kkm address.
     */
    protected void addAddress(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
        // The setting chooses between the short and the full address, and exactly one of them is
        // printed, centered.
        Boolean printShortAddress = settingsProvider.get(PrintShortAddressSetting.class).getValue();
        if (printShortAddress) {
            //print short address
            documentEntryBuilder.addNormalString(x -> x.center(kkm.getShortAddress()));
        } else {
            //print full address
            documentEntryBuilder.addNormalString(x -> x.center(kkm.getAddress()));
        }
    }

    /**
     * Add kkm bin.
     */
    protected void addBin(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
        // The label goes on the left and the value on the right of one line; the label is passed
        // as a localizable string and the value as plain text.
        documentEntryBuilder.addNormalString(x -> x.left(localizable("ИИН(БИН)")).right(kkm.getBin()));
    }

    /**
     * Add kkm serial number.
     */
    protected void addSerialNumber(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
        documentEntryBuilder.addNormalString(x -> x.left(localizable("ЗНМ")).right(kkm.getSerialNumber()));
    }

    /**
     * Add kkm rnm.
     */
    protected void addRnm(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
        documentEntryBuilder.addNormalString(x -> x.left(localizable("РНМ")).right(kkm.getRnm()));
    }

    /**
     * Add footer.
     */
    protected void addFooter(DocumentEntryBuilder documentEntryBuilder) {
        // The footer holds only the optional advertisement block; subclasses can override this to
        // add more.
        addAdvertisement(documentEntryBuilder);
    }

    /**
     * Optionally add advertising.
     */
    protected void addAdvertisement(DocumentEntryBuilder documentEntryBuilder) {
        // Like the cliche, this setting is read for each document.
        Boolean printAdvertising = settingsProvider.get(PrintAdvertisingSetting.class).getValue();
        if (printAdvertising) {
            documentEntryBuilder.addStaticEntries(staticDocumentEntryProvider.advertisement());
        }
    }

    /**
     * Format {@link TradeOperationType} to singular name.
     */
    protected static ILocalizableString formatToSingularTradeOperationName(TradeOperationType type) {
        // Each listed trade type maps to a fixed label; any value without a case falls out of the
        // switch to the exception, so a new enum constant needs a case here and in the plural
        // variant.
        switch (type) {
            case SELL:
                return localizable("ПРОДАЖА");
            case BUY:
                return localizable("ПОКУПКА");
            case SELL_RETURN:
                return localizable("ВОЗВР. ПРОДАЖИ");
            case BUY_RETURN:
                return localizable("ВОЗВР. ПОКУПКИ");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link TradeOperationType} to plural name.
     */
    protected static ILocalizableString formatToPluralTradeOperationName(TradeOperationType type) {
        // Same cases as the singular variant, but with plural wording.
        switch (type) {
            case SELL:
                return localizable("ПРОДАЖ");
            case BUY:
                return localizable("ПОКУПОК");
            case SELL_RETURN:
                return localizable("ВОЗВР. ПРОДАЖ");
            case BUY_RETURN:
                return localizable("ВОЗВР. ПОКУПОК");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link MoneyPlacementType} to singular name.
     */
    protected static ILocalizableString formatToSingularMoneyPlacementName(MoneyPlacementType type) {
        // Only DEPOSIT and WITHDRAWAL are mapped; anything else throws.
        switch (type) {
            case DEPOSIT:
                return localizable("ВНЕСЕНИЕ");
            case WITHDRAWAL:
                return localizable("ВЫПЛАТА");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link MoneyPlacementType} to plural name.
     */
    protected static ILocalizableString formatToPluralMoneyPlacementName(MoneyPlacementType type) {
        switch (type) {
            case DEPOSIT:
                return localizable("ВНЕСЕНИЙ");
            case WITHDRAWAL:
                return localizable("ВЫПЛАТ");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link ModifierType} to singular name.
     */
    protected static ILocalizableString formatToSingularModifierName(ModifierType type) {
        // Covers DISCOUNT and MARKUP; any other value throws UnsupportedEnumValueException.
        switch (type) {
            case DISCOUNT:
                return localizable("СКИДКА");
            case MARKUP:
                return localizable("НАДБАВКА");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link ModifierType} to plural name.
     */
    protected static ILocalizableString formatToPluralModifierName(ModifierType type) {
        switch (type) {
            case DISCOUNT:
                return localizable("СКИДКИ");
            case MARKUP:
                return localizable("НАДБАВКИ");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link PaymentType} to singular name.
     */
    protected static ILocalizableString formatToSingularPaymentName(PaymentType type) {
        // Cash, card and mobile each get a fixed label; any other payment type throws.
        switch (type) {
            case CASH:
                return localizable("Наличными");
            case CARD:
                return localizable("Платежной картой");
            case MOBILE:
                return localizable("Мобильными");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link TaxType} to singular name.
     */
    protected static ILocalizableString formatToSingularTaxName(TaxType type) {
        // Only VAT has a label; every other TaxType value reaches the exception.
        switch (type) {
            case VAT:
                return localizable("НДС");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link ReportType} to header name.
     */
    protected static ILocalizableString formatToReportHeaderName(ReportType type) {
        // Z and X reports get distinct header labels here and longer names in formatToReportName.
        switch (type) {
            case Z_REPORT:
                return localizable("Z-ОТЧЕТ");
            case X_REPORT:
                return localizable("X-ОТЧЕТ");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link ReportType} to report name.
     */
    protected static ILocalizableString formatToReportName(ReportType type) {
        switch (type) {
            case Z_REPORT:
                return localizable("ОТЧЕТ С ГАШЕНИЕМ");
            case X_REPORT:
                return localizable("ОТЧЕТ БЕЗ ГАШЕНИЯ");
        }
        throw new UnsupportedEnumValueException(type);
    }

    /**
     * Format {@link BigDecimal} to string as money.
     */
    protected String formatToMoney(BigDecimal source) {
        // Delegates to the shared two-decimal money pattern.
        return formatToBigDecimal(moneyFormat, source);
    }

    /**
     * Format {@link BigDecimal} to string as quantity.
     */
    protected String formatToQuantity(BigDecimal source) {
        // Delegates to the three-decimal quantity pattern.
        return formatToBigDecimal(quantityFormat, source);
    }

    /**
     * Format {@link BigDecimal} to string as by specified format.
     */
    protected String formatToBigDecimal(DecimalFormat format, BigDecimal source) {
        return format.format(source);
    }

    /**
     * Format long to string as count.
     */
    protected String formatToCount(long source) {
        // Uses the four-digit zero-padded count pattern.
        return formatToLong(countFormat, source);
    }

    /**
     * Format long to string as by specified format.
     */
    protected String formatToLong(DecimalFormat format, long source) {
        return format.format(source);
    }

    /**
     * Format {@link OffsetDateTime} to string as short date and time.
     */
    protected String formatToShortDateTime(OffsetDateTime source) {
        // Uses the day.month.year hour:minute pattern, dropping seconds and offset.
        return formatToDateTime(shortDateTimeFormat, source);
    }

    /**
     * Format {@link OffsetDateTime} to string as by specified date time format.
     */
    protected String formatToDateTime(DateTimeFormatter format, OffsetDateTime source) {
        return format.format(source);
    }

    /**
     * Format isesf measure unit code to {@link ILocalizableString}.
     */
    protected ILocalizableString formatToMeasureUnitCode(String source) {
        // Looks up the unit by its code; an unknown code gives no unit.
        ISESFMeasureUnit measureUnit = iSESFMeasureUnitRegistry.getByCode(source);
        // A known unit becomes the token "[ISESF|MU|<code>]" built from the registry's code; an
        // unknown one becomes an empty string, so nothing is printed for it.
        String measureUnitCode = measureUnit != null ? String.format("[ISESF|MU|%s]", measureUnit.getCode()) : "";

        return localizable(measureUnitCode);
    }

    /**
     * Every fixed label in this class is wrapped through here as a LocalizableString.
     */
    protected static ILocalizableString localizable(String source) {
        return new LocalizableString(source);
    }
}
