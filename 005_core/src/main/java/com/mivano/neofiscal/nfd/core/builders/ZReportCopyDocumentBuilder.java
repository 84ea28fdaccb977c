/*
 * Turns OFD report data into a printable ReportDocument for either an X or a Z report. build first
 * fills the document's metadata, then constructDocumentEntries appends lines in a fixed order:
 * header, sections report, taxes report, then body. Every step writes through one shared
 * DocumentEntryBuilder. The header and body read the report type, date and shift number back from
 * the document, so the metadata must be set before any entries are written. Formatting,
 * localization and layout helpers are inherited from BaseDocumentBuilder.
 */
package com.mivano.neofiscal.nfd.core.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.fscnode.client.AccumulationsView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ArrayOfTaxView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ModificatorView;
import com.mivano.neofiscal.nfd.core.fscnode.client.MoneyPlacementOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDXReportData;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZReportData;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZXReportData;
import com.mivano.neofiscal.nfd.core.fscnode.client.SectionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.TaxView;
import com.mivano.neofiscal.nfd.core.fscnode.client.TotalResultView;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.utils.StringToEnumUtils;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentPlaceholder;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;

import java.math.BigDecimal;
import java.util.List;

/**
 * Document builder for x/z-report documents
 */
public class ZReportCopyDocumentBuilder extends BaseDocumentBuilder {

    /**
     * Passes all four collaborators unchanged to BaseDocumentBuilder; the helpers used below, such
     * as getDocumentWidth, localizable and the formatTo methods, are not defined here and so come
     * from the base class.
     */
    public ZReportCopyDocumentBuilder(
            SettingsProvider settingsProvider,
            KKMProvider kkmProvider,
            StaticDocumentEntryProvider staticDocumentEntryProvider,
            ILocalizationManager documentLocalizationManager) {
        super(settingsProvider, kkmProvider, staticDocumentEntryProvider, documentLocalizationManager);
    }

    /**
     * Metadata is set before constructDocumentEntries runs because constructHeader and
     * constructBody take the type, date/time and shift number from the document, not from
     * reportData; building entries first would read unset values.
     */
    public ReportDocument build(OFDZReportData reportData) {
        ReportDocument document = new ReportDocument();
        // The type depends on the runtime class of reportData: an OFDXReportData instance becomes
        // X_REPORT, anything else Z_REPORT.
        document.setType(getReportType(reportData));
        document.setDateTime(reportData.getReportDateTime());
        document.setShiftNumber(reportData.getWorkSessionNumber());
        document.setSynchronizedWithOfd(reportData.isIsSynchronizedWithOFD());
        document.setWidth(getDocumentWidth());
        // The locale is chosen from the language carried in reportData itself.
        document.setLocale(getDocumentLocale(reportData.getDocumentLanguage()));

        // The entry builder is bound to this document; each construct step appends to it and
        // reaches the document again through getDocument.
        constructDocumentEntries(documentEntryBuilder(document), reportData);
        return document;
    }

    /**
     * The call order is the printed order. The taxes step may print nothing, and the other three
     * always print.
     */
    private void constructDocumentEntries(DocumentEntryBuilder documentEntryBuilder, OFDZReportData reportData) {
        constructHeader(documentEntryBuilder, reportData);
        constructSectionsReport(documentEntryBuilder, reportData);
        constructTaxesReport(documentEntryBuilder, reportData);
        constructBody(documentEntryBuilder, reportData);
    }

    private void constructHeader(DocumentEntryBuilder documentEntryBuilder, OFDZReportData reportData) {
        // The base-class header lines come before the report title and dates.
        addHeader(documentEntryBuilder);

        final ReportDocument document = (ReportDocument) documentEntryBuilder.getDocument();

        // The title line carries the code of DocumentPlaceholder.IS_SYNC as literal text and goes
        // through the placeholder variant, so the sync mark is not computed in this class.
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x.center("%s %s", formatToReportHeaderName(document.getType()), DocumentPlaceholder.IS_SYNC.getCode()));
        documentEntryBuilder.addNormalString(x -> x.center(formatToShortDateTime(document.getDateTime())));
        // The shift number is read from the document, so it relies on build having set it first.
        documentEntryBuilder.addNormalString(x -> x.center(localizable("СМЕНА №%s"), document.getShiftNumber()));
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.left(localizable("ДАТА ОТКРЫТИЯ")).right(formatToShortDateTime(reportData.getWorkSessionOpeningDateTime())));
        documentEntryBuilder.addNormalString(x -> {
            x.left(localizable("ДАТА ЗАКРЫТИЯ"));
            // A null closure date means the shift is not closed, so the right column shows the
            // localized "СМЕНА ОТКРЫТА" instead of a date.
            if (Is.notNull(reportData.getWorkSessionClosureDateTime())) {
                x.right(formatToShortDateTime(reportData.getWorkSessionClosureDateTime()));
            } else {
                x.right(localizable("СМЕНА ОТКРЫТА"));
            }
        });
    }

    @Override
    protected void addAddress(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
        documentEntryBuilder.addNormalString(x -> x.center(kkm.getAddress()));
    }

    /**
     * Prints per-section figures for the four trade operations, then section totals, then one
     * block per modifier, then overall totals.
     */
    private void constructSectionsReport(
            DocumentEntryBuilder documentEntryBuilder,
            OFDZReportData reportData
    ) {
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("ОТЧЕТ ПО СЕКЦИЯМ")));
        documentEntryBuilder.addSeparator('*');

        // A null sections container skips only the per-section lines; the totals below are still
        // printed, so getSectionsTotal() must be present even when there are no sections.
        if (reportData.getSections() != null) {
            final List<SectionView> sections = reportData.getSections().getSectionView();
            for (SectionView section : sections) {
                documentEntryBuilder.addNormalString(x -> x.center(localizable("СЕКЦИЯ '%s'"), section.getName()));
                // Each operation line shows the count and plural operation name on the left and
                // the amount on the right. The same four-line pattern (sell, buy, sell return, buy
                // return) repeats for modifiers, totals and accumulations.
                documentEntryBuilder.addNormalString(x -> x.left("%s %s", formatToCount(section.getSellCount()), formatToPluralTradeOperationName(TradeOperationType.SELL)).right(formatToMoney(section.getSellAmount())));
                documentEntryBuilder.addNormalString(x -> x.left("%s %s", formatToCount(section.getBuyCount()), formatToPluralTradeOperationName(TradeOperationType.BUY)).right(formatToMoney(section.getBuyAmount())));
                documentEntryBuilder.addNormalString(x -> x.left("%s %s", formatToCount(section.getSellReturnCount()), formatToPluralTradeOperationName(TradeOperationType.SELL_RETURN)).right(formatToMoney(section.getSellReturnAmount())));
                documentEntryBuilder.addNormalString(x -> x.left("%s %s", formatToCount(section.getBuyReturnCount()), formatToPluralTradeOperationName(TradeOperationType.BUY_RETURN)).right(formatToMoney(section.getBuyReturnAmount())));
                // After the element that Is.lastElement reports as last, the separator is '=';
                // between sections it is '-'. Both are passed 19. For example, three sections
                // produce '-', '-', '='.
                documentEntryBuilder.addSeparator(Is.lastElement(section, sections) ? '=' : '-', 19);
            }
        }

        // ИТОГ ПО СЕКЦИЯМ
        documentEntryBuilder.addNormalString(x -> x.left(localizable("ИТОГ ПО СЕКЦИЯМ")));
        // The section totals are a plain list without counts: only the plural operation name and
        // the amount.
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.SELL)).right(formatToMoney(reportData.getSectionsTotal().getSellAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.BUY)).right(formatToMoney(reportData.getSectionsTotal().getBuyAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.SELL_RETURN)).right(formatToMoney(reportData.getSectionsTotal().getSellReturnAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.BUY_RETURN)).right(formatToMoney(reportData.getSectionsTotal().getBuyReturnAmount())));

        // Скидки/надбавки
        if (reportData.getModificators() != null) {
            final List<ModificatorView> modifiers = reportData.getModificators().getModificatorView();
            for (ModificatorView modifier : modifiers) {
                documentEntryBuilder.addSeparator('-', 19);
                documentEntryBuilder.addNormalString(x -> x.left(formatToPluralModifierName(StringToEnumUtils.toModifierType(modifier.getType()))));
                documentEntryBuilder.addNormalString(x -> x.left("%s %s", formatToCount(modifier.getSellCount()), formatToPluralTradeOperationName(TradeOperationType.SELL)).right(formatToMoney(modifier.getSellAmount())));
                documentEntryBuilder.addNormalString(x -> x.left("%s %s", formatToCount(modifier.getBuyCount()), formatToPluralTradeOperationName(TradeOperationType.BUY)).right(formatToMoney(modifier.getBuyAmount())));
                documentEntryBuilder.addNormalString(x -> x.left("%s %s", formatToCount(modifier.getSellReturnCount()), formatToPluralTradeOperationName(TradeOperationType.SELL_RETURN)).right(formatToMoney(modifier.getSellReturnAmount())));
                documentEntryBuilder.addNormalString(x -> x.left("%s %s", formatToCount(modifier.getBuyReturnCount()), formatToPluralTradeOperationName(TradeOperationType.BUY_RETURN)).right(formatToMoney(modifier.getBuyReturnAmount())));
            }
        }

        // ВСЕГО
        documentEntryBuilder.addSeparator('=', 19);
        documentEntryBuilder.addNormalString(x -> x.left(localizable("ВСЕГО")));
        final TotalResultView total = reportData.getTotalResult();
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.SELL)).right(formatToMoney(total.getSellAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.BUY)).right(formatToMoney(total.getBuyAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.SELL_RETURN)).right(formatToMoney(total.getSellReturnAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.BUY_RETURN)).right(formatToMoney(total.getBuyReturnAmount())));
    }

    /**
     * The whole report, heading included, is skipped when the taxes container is null or its list
     * is empty.
     */
    private void constructTaxesReport(
            DocumentEntryBuilder documentEntryBuilder,
            OFDZReportData reportData
    ) {
        final ArrayOfTaxView taxesContainer = reportData.getTaxes();
        if (taxesContainer == null) return;
        final List<TaxView> taxes = taxesContainer.getTaxView();
        if (taxes.size() == 0) return;

        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("ОТЧЕТ ПО НАЛОГАМ")));
        documentEntryBuilder.addSeparator('*');

        // The first pass lists every tax with its letter from getTaxShortName and its percent,
        // formatted by formatToMoney and followed by a literal percent sign from the %% escape.
        for (TaxView tax : taxes) {
            documentEntryBuilder.addNormalString(x -> x.left(localizable("НАЛОГ %s"), getTaxShortName(tax, taxes)).right("%s%%", formatToMoney(tax.getPercent())));
        }

        // The second pass prints a detail block per tax. It shows the operation name, the percent
        // with the bracket-free tax type, then the turnover, the turnover without tax and the tax
        // amount.
        for (TaxView tax : taxes) {
            documentEntryBuilder.addSeparator('-', 19);
            documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(StringToEnumUtils.toTradeOperationType(tax.getOperationType()))).right("%s%% %s", formatToMoney(tax.getPercent()), removeSquareBrackets(tax.getType())));
            documentEntryBuilder.addNormalString(x -> x.left(localizable("Итоговая сумма")).right(formatToMoney(tax.getTurnover())));
            documentEntryBuilder.addNormalString(x -> x.left(localizable("Без учета налога")).right(formatToMoney(tax.getTurnoverWithoutTax())));
            documentEntryBuilder.addNormalString(x -> x.left(localizable("Налог")).right(formatToMoney(tax.getAmount())));
        }
    }

    /**
     * Prints the report name, the start-of-shift accumulations, receipt information per operation,
     * money placements, annulled counts, and finally end-of-shift cash, revenue and accumulations.
     */
    private void constructBody(DocumentEntryBuilder documentEntryBuilder, OFDZReportData reportData) {
        final ReportDocument document = (ReportDocument) documentEntryBuilder.getDocument();

        documentEntryBuilder.addSeparator('*');
        // This line uses formatToReportName, while the header used formatToReportHeaderName for
        // the same type.
        documentEntryBuilder.addNormalString(x -> x.center(formatToReportName(document.getType())));
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("НЕОБНУЛЯЕМЫЕ СУММЫ НА НАЧАЛО СМЕНЫ")));

        // Non-resettable amounts at shift start
        final AccumulationsView startShiftAccumulations = reportData.getStartWorkSessionAccumulations();
        // The start accumulations object is read without a null check, so it must be present.
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.SELL)).right(formatToMoney(startShiftAccumulations.getSellAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.BUY)).right(formatToMoney(startShiftAccumulations.getBuyAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.SELL_RETURN)).right(formatToMoney(startShiftAccumulations.getSellReturnAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.BUY_RETURN)).right(formatToMoney(startShiftAccumulations.getBuyReturnAmount())));

        // ИНФОРМАЦИЯ ПО ЧЕКАМ
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("ИНФОРМАЦИЯ ПО ЧЕКАМ")));

        // Unlike sections, modifiers and money placements, the operations container is read
        // without a null check, so getOperations() must be non-null.
        final List<OFDOperationView> operations = reportData.getOperations().getOFDOperationView();
        for (OFDOperationView operation : operations) {
            // The first line pairs the operation name with its total count; the second pairs the
            // count with the amount.
            documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(StringToEnumUtils.toTradeOperationType(operation.getType()))).right(formatToCount(operation.getTotalCount())));
            documentEntryBuilder.addNormalString(x -> x.left(formatToCount(operation.getCount())).right(formatToMoney(operation.getAmount())));
            // A payment line appears only when the payment object exists and its amount is
            // strictly positive. For example, cash 0 and card 150 print only the card line.
            if (operation.getCash() != null && operation.getCash().getAmount().compareTo(BigDecimal.ZERO) > 0) {
                documentEntryBuilder.addNormalString(x -> x.left(formatToSingularPaymentName(PaymentType.CASH)).right(formatToMoney(operation.getCash().getAmount())));
            }
            if (operation.getCard() != null && operation.getCard().getAmount().compareTo(BigDecimal.ZERO) > 0) {
                documentEntryBuilder.addNormalString(x -> x.left(formatToSingularPaymentName(PaymentType.CARD)).right(formatToMoney(operation.getCard().getAmount())));
            }
            if (operation.getMobile() != null && operation.getMobile().getAmount().compareTo(BigDecimal.ZERO) > 0) {
                documentEntryBuilder.addNormalString(x -> x.left(formatToSingularPaymentName(PaymentType.MOBILE)).right(formatToMoney(operation.getMobile().getAmount())));
            }
            // Discount, markup and change use the same strictly-positive test, but their amounts
            // are compared directly, so they must be non-null.
            if (operation.getDiscountAmount().compareTo(BigDecimal.ZERO) > 0) {
                documentEntryBuilder.addNormalString(x -> x.left(formatToPluralModifierName(ModifierType.DISCOUNT)).right(formatToMoney(operation.getDiscountAmount())));
            }
            if (operation.getMarkupAmount().compareTo(BigDecimal.ZERO) > 0) {
                documentEntryBuilder.addNormalString(x -> x.left(formatToPluralModifierName(ModifierType.MARKUP)).right(formatToMoney(operation.getMarkupAmount())));
            }
            if (operation.getChangeAmount().compareTo(BigDecimal.ZERO) > 0) {
                documentEntryBuilder.addNormalString(x -> x.left(localizable("СДАЧИ")).right(formatToMoney(operation.getChangeAmount())));
            }
            documentEntryBuilder.addSeparator('-', 19);
        }

        // Money placements are optional, and a null container prints nothing. Each entry maps its
        // string type through toMoneyPlacementType and prints the name with the total count, then
        // the count with the amount.
        if (reportData.getMoneyPlacementOperations() != null) {
            final List<MoneyPlacementOperationView> moneyPlacements = reportData.getMoneyPlacementOperations().getMoneyPlacementOperationView();
            for (MoneyPlacementOperationView moneyPlacement : moneyPlacements) {
                documentEntryBuilder.addNormalString(x -> x.left(formatToPluralMoneyPlacementName(StringToEnumUtils.toMoneyPlacementType(moneyPlacement.getType()))).right(formatToCount(moneyPlacement.getTotalCount())));
                documentEntryBuilder.addNormalString(x -> x.left(formatToCount(moneyPlacement.getCount())).right(formatToMoney(moneyPlacement.getAmount())));
                documentEntryBuilder.addSeparator('-', 19);
            }
        }

        // Annulled receipts are always printed as zero
        documentEntryBuilder.addNormalString(x -> x.left(localizable("АННУЛИРОВАННЫХ")).right(formatToCount(0L)));
        // A second zero line follows with only a left column.
        documentEntryBuilder.addNormalString(x -> x.left(formatToCount(0L)));

        // Cash in the till and revenue come directly from reportData; the four end-of-shift
        // accumulations follow.
        documentEntryBuilder.addNormalString(x -> x.center(localizable("НЕОБНУЛЯЕМЫЕ СУММЫ НА КОНЕЦ СМЕНЫ")));
        documentEntryBuilder.addNormalString(x -> x.left(localizable("НАЛИЧНЫХ В КАССЕ")).right(formatToMoney(reportData.getCashSum())));
        documentEntryBuilder.addNormalString(x -> x.left(localizable("ВЫРУЧКА")).right(formatToMoney(reportData.getRevenue())));

        final AccumulationsView endShiftNonNullableAccumulations = reportData.getEndWorkSessionAccumulations();
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.SELL)).right(formatToMoney(endShiftNonNullableAccumulations.getSellAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.BUY)).right(formatToMoney(endShiftNonNullableAccumulations.getBuyAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.SELL_RETURN)).right(formatToMoney(endShiftNonNullableAccumulations.getSellReturnAmount())));
        documentEntryBuilder.addNormalString(x -> x.left(formatToPluralTradeOperationName(TradeOperationType.BUY_RETURN)).right(formatToMoney(endShiftNonNullableAccumulations.getBuyReturnAmount())));
    }

    /**
     * Removes every '[' and ']' anywhere in the string. For example, "[A]" becomes "A" and "a[b]c"
     * becomes "abc".
     */
    private static String removeSquareBrackets(String type) {
        return type.replace("[", "").replace("]", "");
    }

    /**
     * The parameter takes the broader OFDZXReportData type, which build's OFDZReportData argument
     * satisfies; only an OFDXReportData instance yields X_REPORT.
     */
    private static ReportType getReportType(OFDZXReportData reportData) {
        return reportData instanceof OFDXReportData ? ReportType.X_REPORT : ReportType.Z_REPORT;
    }

    /**
     * Gives each tax a letter from its position in the list: index 0 gives 'А', 1 gives 'Б' and 2
     * gives 'В'. indexOf uses equals and returns the first match, so equal entries share a letter.
     * A tax not in the list (-1) throws before any cast. Index 32 gives 1072, which is lowercase
     * 'а'.
     */
    private static char getTaxShortName(TaxView tax, List<TaxView> taxes) {
        final int index = taxes.indexOf(tax);

        if (index < 0) throw new UnsupportedOperationException("Переданный налог не найден в списке налогов");

        // 1040 is the Cyrillic capital letter 'А'
        return (char) (1040 + taxes.indexOf(tax));
    }
}
