/*
 * Builds and saves a shift report document from the current counters, shift state and shift
 * accumulations. build sets the width, locale, type, operator, date-time and shift number.
 * constructDocumentEntries then appends the header, the section and tax reports unless
 * PrintShortReportsSetting is true, and always the body. The finished document goes to
 * DocumentProvider.save. Every figure is read from CounterProvider, ShiftAccumulationProvider,
 * ShiftProvider or TaxGroupProvider while the entries are built, so the printout reflects their
 * values at that moment.
 */
package com.mivano.neofiscal.nfd.core.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftAccumulationProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.core.utils.ShiftUtils;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationSectionShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentPlaceholder;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.NonNullableType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortReportsSetting;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.stream.Collectors;

public class ReportDocumentBuilder extends BaseDocumentBuilder {

    private final CounterProvider counterProvider;
    private final SettingsProvider settingsProvider;
    private final DocumentProvider documentProvider;
    private final TaxGroupProvider taxGroupProvider;
    private final ShiftAccumulationProvider accumulationProvider;
    private final ShiftProvider shiftProvider;

    public ReportDocumentBuilder(SettingsProvider settingsProvider, KKMProvider kkmProvider, StaticDocumentEntryProvider staticDocumentEntryProvider, ILocalizationManager documentLocalizationManager, CounterProvider counterProvider, DocumentProvider documentProvider, TaxGroupProvider taxGroupProvider, ShiftAccumulationProvider accumulationProvider, ShiftProvider shiftProvider) {
        super(settingsProvider, kkmProvider, staticDocumentEntryProvider, documentLocalizationManager);
        this.settingsProvider = settingsProvider;
        this.counterProvider = counterProvider;
        this.documentProvider = documentProvider;
        this.taxGroupProvider = taxGroupProvider;
        this.accumulationProvider = accumulationProvider;
        this.shiftProvider = shiftProvider;
    }

    public ReportDocument build(ReportType type, Operator operator, OffsetDateTime dateTime) {
        var document = new ReportDocument();
        document.setWidth(getDocumentWidth());
        document.setLocale(getDocumentLocale());
        document.setType(type);
        document.setOperator(operator);
        document.setDateTime(dateTime);
        // Only the shift number is taken from the counters; this builder sets no document number.
        document.setShiftNumber(counterProvider.shiftNumber().getValue());
        constructDocumentEntries(documentEntryBuilder(document));
        return documentProvider.save(document);
    }

    private void constructDocumentEntries(DocumentEntryBuilder documentEntryBuilder) {
        constructHeader(documentEntryBuilder);
        // A true setting gives the short form: the header and body only, with the section and tax
        // reports left out.
        if (!settingsProvider.get(PrintShortReportsSetting.class).getValue()) {
            constructSectionsReport(documentEntryBuilder);
            constructTaxesReport(documentEntryBuilder);
        }
        constructBody(documentEntryBuilder);
    }

    private void constructHeader(DocumentEntryBuilder documentEntryBuilder) {
        addHeader(documentEntryBuilder);
        var document = (ReportDocument) documentEntryBuilder.getDocument();
        // The title line is the report header name followed by the literal IS_SYNC placeholder
        // code, hence the placeholder-aware add method.
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x
                .center("%s %s", formatToReportHeaderName(document.getType()), DocumentPlaceholder.IS_SYNC.getCode()));
        documentEntryBuilder.addNormalString(x -> x
                .center(formatToShortDateTime(document.getDateTime())));
        documentEntryBuilder.addNormalString(x -> x
                .center(localizable("СМЕНА №%s"), counterProvider.shiftNumber().getValue()));
        // The shift is fetched once and shared by the opening-date and closing-date lines.
        var shift = shiftProvider.get();
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x
                .left(localizable("ДАТА ОТКРЫТИЯ"))
                .right(formatToShortDateTime(shift.getOpeningDateTime())));
        // The closing date is printed only when ShiftUtils.isClosed reports the shift closed.
        // Otherwise the right column shows the localized "СМЕНА ОТКРЫТА" text instead of a date.
        documentEntryBuilder.addNormalString(x -> {
            x.left(localizable("ДАТА ЗАКРЫТИЯ"));
            if (ShiftUtils.isClosed(shift)) {
                x.right(formatToShortDateTime(shift.getClosingDateTime()));
            } else {
                x.right(localizable("СМЕНА ОТКРЫТА"));
            }
        });
    }

    /**
     * Replaces the inherited address output with one centred line holding the KKM address as
     * returned.
     */
    @Override
    protected void addAddress(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
        documentEntryBuilder.addNormalString(x -> x
                .center(kkm.getAddress()));
    }

    private void constructSectionsReport(DocumentEntryBuilder documentEntryBuilder) {
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x
                .center(localizable("ОТЧЕТ ПО СЕКЦИЯМ")));
        documentEntryBuilder.addSeparator('*');
        // groupingBy collects into a HashMap, so sections print in map iteration order, not sorted
        // by code. Within each section the accumulations keep the provider's order.
        var sectionAccumulations = accumulationProvider.tradeOperationSections().stream()
                .collect(Collectors.groupingBy(TradeOperationSectionShiftAccumulation::getSection, Collectors.toList()));
        // An explicit iterator is used so that, after taking an entry, hasNext tells whether it
        // was the last section. For example, sections A and B print A's rows, a '-' separator, B's
        // rows, then '='. With no section accumulations, no separator is printed here at all.
        for (var it = sectionAccumulations.entrySet().iterator(); it.hasNext(); ) {
            var pair = it.next();
            documentEntryBuilder.addNormalString(x -> x
                    .center(localizable("СЕКЦИЯ '%s'"), pair.getKey().getCode()));
            for (var sectionAccumulation : pair.getValue()) {
                // Each accumulation of the section gets one row: count and plural operation name
                // on the left, sum on the right.
                documentEntryBuilder.addNormalString(x -> x
                        .left("%s %s", formatToCount(sectionAccumulation.getCount()), formatToPluralTradeOperationName(sectionAccumulation.getTradeOperationType()))
                        .right(formatToMoney(sectionAccumulation.getSum())));
            }
            // This is the closing separator of each section. The same 19 is passed to every '-'
            // and '=' sub-separator in this class, while the '*' rules use the one-argument form.
            documentEntryBuilder.addSeparator(it.hasNext() ? '-' : '=', 19);
        }
        documentEntryBuilder.addNormalString(x -> x
                .left(localizable("ИТОГ ПО СЕКЦИЯМ")));
        // Section totals are printed for every TradeOperationType value, so types with no activity
        // still get a row.
        for (var type : TradeOperationType.values()) {
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToPluralTradeOperationName(type))
                    .right(formatToMoney(accumulationProvider.tradeOperationSectionTotal(type).getSum())));
        }
        // Each modifier type gets one block, with a row for every trade operation type. With 2
        // modifier types and 3 trade operation types, this prints 2 headings and 6 rows.
        for (var modifierType : ModifierType.values()) {
            documentEntryBuilder.addSeparator('-', 19);
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToPluralModifierName(modifierType)));
            for (var tradeOperationType : TradeOperationType.values()) {
                // Each modifier row reads a fresh accumulation for that modifier and operation
                // type pair.
                var modifierAccumulation = accumulationProvider.tradeOperationModifier(modifierType, tradeOperationType);
                documentEntryBuilder.addNormalString(x -> x
                        .left("%s %s", formatToCount(modifierAccumulation.getCount()), formatToPluralTradeOperationName(tradeOperationType))
                        .right(formatToMoney(modifierAccumulation.getSum())));
            }
        }
        documentEntryBuilder.addSeparator('=', 19);
        documentEntryBuilder.addNormalString(x -> x
                .left(localizable("ВСЕГО")));
        // The grand total uses tradeOperationTotal, a different provider call from the
        // tradeOperationSectionTotal used for the section totals above.
        for (var tradeOperationType : TradeOperationType.values()) {
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToPluralTradeOperationName(tradeOperationType))
                    .right(formatToMoney(accumulationProvider.tradeOperationTotal(tradeOperationType).getSum())));
        }
    }

    private void constructTaxesReport(DocumentEntryBuilder documentEntryBuilder) {
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x
                .center(localizable("ОТЧЕТ ПО НАЛОГАМ")));
        documentEntryBuilder.addSeparator('*');
        // First comes a rate list with one line per tax group. The format "%s%%" prints the
        // formatted percent followed by a literal percent sign.
        for (var taxGroup : taxGroupProvider.getAll()) {
            documentEntryBuilder.addNormalString(x -> x
                    .left(localizable("НАЛОГ %s"), taxGroup.getShortName())
                    .right("%s%%", formatToMoney(taxGroup.getPercent())));
        }
        // Then each tax accumulation gets a four-line block, preceded by a '-' separator:
        // operation type with rate and tax type, turnover, turnover without tax, and the tax sum.
        for (var taxAccumulation : accumulationProvider.tradeOperationTaxes()) {
            documentEntryBuilder.addSeparator('-', 19);
            var taxGroup = taxAccumulation.getTaxGroup();
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToPluralTradeOperationName(taxAccumulation.getTradeOperationType()))
                    .right("%s%% %s", formatToMoney(taxGroup.getPercent()), formatToSingularTaxName(taxGroup.getType())));
            documentEntryBuilder.addNormalString(x -> x
                    .left(localizable("Итоговая сумма"))
                    .right(formatToMoney(taxAccumulation.getTurnover())));
            documentEntryBuilder.addNormalString(x -> x
                    .left(localizable("Без учета налога"))
                    .right(formatToMoney(taxAccumulation.getTurnoverWithoutTax())));
            documentEntryBuilder.addNormalString(x -> x
                    .left(localizable("Налог"))
                    .right(formatToMoney(taxAccumulation.getSum())));
        }
    }

    private void constructBody(DocumentEntryBuilder documentEntryBuilder) {
        // The body title uses formatToReportName, whereas the header title uses
        // formatToReportHeaderName; both take the same report type.
        var document = (ReportDocument) documentEntryBuilder.getDocument();
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x
                .center(formatToReportName(document.getType())));
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x
                .center(localizable("НЕОБНУЛЯЕМЫЕ СУММЫ НА НАЧАЛО СМЕНЫ")));
        // The START non-nullable sums get one row per TradeOperationType value, with zero sums
        // included.
        for (var type : TradeOperationType.values()) {
            var nonNullableAccumulation = accumulationProvider.tradeOperationNonNullable(NonNullableType.START, type);
            // The row label comes from the returned accumulation's own trade operation type rather
            // than from the loop variable.
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToPluralTradeOperationName(nonNullableAccumulation.getTradeOperationType()))
                    .right(formatToMoney(nonNullableAccumulation.getSum())));
        }
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x
                .center(localizable("ИНФОРМАЦИЯ ПО ЧЕКАМ")));
        // Each trade operation type gets a line with the counter's count, a line with the
        // accumulated count and sum, then payment, modifier and change lines, closed by a '-'
        // separator.
        for (var tradeOperationType : TradeOperationType.values()) {
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToPluralTradeOperationName(tradeOperationType))
                    .right(formatToCount(counterProvider.tradeOperationCount(tradeOperationType).getValue())));
            // The counter count and the accumulation count are printed on separate lines and are
            // not reconciled here.
            var totalAccumulation = accumulationProvider.tradeOperationTotal(tradeOperationType);
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToCount(totalAccumulation.getCount()))
                    .right(formatToMoney(totalAccumulation.getSum())));
            for (var paymentAccumulation : accumulationProvider.tradeOperationPayments(tradeOperationType)) {
                // Payment, modifier and change lines are printed only when their sum is strictly
                // greater than zero. Zero and negative sums are left out, so the block length
                // varies per type.
                if (paymentAccumulation.getSum().compareTo(BigDecimal.ZERO) > 0) {
                    documentEntryBuilder.addNormalString(x -> x
                            .left("%s %s", formatToCount(paymentAccumulation.getCount()), formatToSingularPaymentName(paymentAccumulation.getType()))
                            .right(formatToMoney(paymentAccumulation.getSum())));
                }
            }
            for (var modifierAccumulation : accumulationProvider.tradeOperationModifiers(tradeOperationType)) {
                if (modifierAccumulation.getSum().compareTo(BigDecimal.ZERO) > 0) {
                    documentEntryBuilder.addNormalString(x -> x
                            .left(formatToPluralModifierName(modifierAccumulation.getType()))
                            .right(formatToMoney(modifierAccumulation.getSum())));
                }
            }
            var cashChangeSumAccumulation = accumulationProvider.tradeOperationCashChangeSum(tradeOperationType);
            if (cashChangeSumAccumulation.getSum().compareTo(BigDecimal.ZERO) > 0) {
                documentEntryBuilder.addNormalString(x -> x
                        .left(localizable("СДАЧИ"))
                        .right(formatToMoney(cashChangeSumAccumulation.getSum())));
            }
            documentEntryBuilder.addSeparator('-', 19);
        }
        // Each money placement type gets the counter's count on one line and the accumulated count
        // and sum on the next, with no zero-sum filtering.
        for (var moneyPlacementType : MoneyPlacementType.values()) {
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToPluralMoneyPlacementName(moneyPlacementType))
                    .right(formatToCount(counterProvider.moneyPlacementCount(moneyPlacementType).getValue())));
            var moneyPlacementAccumulation = accumulationProvider.moneyPlacement(moneyPlacementType);
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToCount(moneyPlacementAccumulation.getCount()))
                    .right(formatToMoney(moneyPlacementAccumulation.getSum())));
            documentEntryBuilder.addSeparator('-', 19);
        }
        documentEntryBuilder.addNormalString(x -> x
                .left(localizable("АННУЛИРОВАННЫХ"))
                .right(formatToCount(0L)));
        documentEntryBuilder.addNormalString(x -> x
                .left(formatToCount(0L)));
        // The end-of-shift block prints cashSum, revenue, then the END non-nullable sum for every
        // trade operation type, matching the START block at the top of the body.
        documentEntryBuilder.addNormalString(x -> x
                .center(localizable("НЕОБНУЛЯЕМЫЕ СУММЫ НА КОНЕЦ СМЕНЫ")));
        documentEntryBuilder.addNormalString(x -> x
                .left(localizable("НАЛИЧНЫХ В КАССЕ"))
                .right(formatToMoney(accumulationProvider.cashSum().getSum())));
        documentEntryBuilder.addNormalString(x -> x
                .left(localizable("ВЫРУЧКА"))
                .right(formatToMoney(accumulationProvider.revenue().getSum())));
        for (var type : TradeOperationType.values()) {
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToPluralTradeOperationName(type))
                    .right(formatToMoney(accumulationProvider.tradeOperationNonNullable(NonNullableType.END, type).getSum())));
        }
    }
}
