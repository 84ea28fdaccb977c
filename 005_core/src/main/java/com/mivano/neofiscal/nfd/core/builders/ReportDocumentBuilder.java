/*
 * Builds and stores a shift report as a printed document made of text lines, separators and
 * totals. The build method fills a new ReportDocument with width, locale, type, operator, time and
 * shift number. It then hands the document to an entry builder that writes a header, optionally
 * the per-section and per-tax reports, and a body of start and end sums, receipt totals, payments,
 * modifiers, change and money placements. Every figure is read from the counter, accumulation, tax
 * group and shift providers at the time of the call. The finished document is passed to the
 * document provider for saving.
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
import com.mivano.neofiscal.nfd.domain.entities.Shift;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.MoneyPlacementShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationCashChangeSumShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationModifierShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationNonNullableShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationPaymentShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationSectionShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationTaxShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationTotalShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentPlaceholder;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.NonNullableType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortReportsSetting;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

// Содержит логику сборки всех отчетов.
public class ReportDocumentBuilder extends BaseDocumentBuilder {

    /**
     * Source of the current shift number and of the per-type operation and money placement counts
     * printed in the header and body.
     */
    private final CounterProvider counterProvider;

    /**
     * Also passed to the base class; this builder keeps its own reference to read
     * PrintShortReportsSetting, which decides whether the section and tax reports are printed.
     */
    private final SettingsProvider settingsProvider;

    /**
     * Saves the finished report; its result is what build returns.
     */
    private final DocumentProvider documentProvider;

    /**
     * Supplies the full list of tax groups printed with their rates at the top of the tax report.
     */
    private final TaxGroupProvider taxGroupProvider;

    /**
     * Supplies every sum and count in the report: per section, per tax, per payment, per modifier,
     * cash change, money placements, start and end sums, cash and revenue.
     */
    private final ShiftAccumulationProvider accumulationProvider;

    /**
     * Supplies the current shift, whose opening and closing times appear in the header.
     */
    private final ShiftProvider shiftProvider;

    /**
     * All providers are required, and the first four go to the base class, which supplies width,
     * locale, header and formatting helpers.
     */
    public ReportDocumentBuilder(SettingsProvider settingsProvider,
                                 KKMProvider kkmProvider,
                                 StaticDocumentEntryProvider staticDocumentEntryProvider,
                                 ILocalizationManager documentLocalizationManager,
                                 CounterProvider counterProvider,
                                 DocumentProvider documentProvider,
                                 TaxGroupProvider taxGroupProvider,
                                 ShiftAccumulationProvider accumulationProvider,
                                 ShiftProvider shiftProvider
    ) {
        // Only SettingsProvider is both forwarded to the base class and kept here; the other five
        // providers are used only by this class.
        super(settingsProvider, kkmProvider, staticDocumentEntryProvider, documentLocalizationManager);
        this.settingsProvider = settingsProvider;
        this.counterProvider = counterProvider;
        this.documentProvider = documentProvider;
        this.taxGroupProvider = taxGroupProvider;
        this.accumulationProvider = accumulationProvider;
        this.shiftProvider = shiftProvider;
    }

    /**
     * The document's fields are set before entries are built because the header and body read the
     * type and date back from the document. The shift number comes from the counter at build time,
     * so a report built after the counter changes shows the new number.
     */
    public ReportDocument build(ReportType reportType, Operator operator, OffsetDateTime dateTime) {
        ReportDocument report = new ReportDocument();
        report.setWidth(getDocumentWidth());
        report.setLocale(getDocumentLocale());
        report.setType(reportType);
        report.setOperator(operator);
        report.setDateTime(dateTime);
        report.setShiftNumber(counterProvider.shiftNumber().getValue());
        // Entries must be added before saving so the stored document already holds all its lines.
        constructDocumentEntries(documentEntryBuilder(report));
        // Returns whatever save returns rather than the local object, so callers get the
        // provider's saved instance.
        return documentProvider.save(report);
    }

    /**
     * Order fixes the printed layout: header, then the section and tax reports only when short
     * reports are turned off, then the body, which is always printed.
     */
    private void constructDocumentEntries(DocumentEntryBuilder documentEntryBuilder) {
        constructHeader(documentEntryBuilder);
        // When the setting is true (short reports), both detailed reports are skipped and only
        // header and body appear.
        if (!settingsProvider.get(PrintShortReportsSetting.class).getValue()) {
            constructSectionsReport(documentEntryBuilder);
            constructTaxesReport(documentEntryBuilder);
        }
        constructBody(documentEntryBuilder);
    }

    /**
     * Prints the base header, then the report name, the report time, the shift number, and the
     * shift's opening and closing lines.
     */
    private void constructHeader(DocumentEntryBuilder documentEntryBuilder) {
        addHeader(documentEntryBuilder);
        // The cast holds only because build creates the entry builder from a ReportDocument; any
        // other document type would throw ClassCastException here.
        ReportDocument report = (ReportDocument) documentEntryBuilder.getDocument();
        // The entry carries the IS_SYNC placeholder code after the report header name, so it goes
        // through the placeholder variant of the add method.
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x.center("%s %s",
                formatToReportHeaderName(report.getType()),
                DocumentPlaceholder.IS_SYNC.getCode()
        ));
        documentEntryBuilder.addNormalString(x -> x.center(formatToShortDateTime(report.getDateTime())));
        documentEntryBuilder.addNormalString(x -> x.center(localizable("\u0421\u041c\u0415\u041d\u0410 \u2116%s"),
                counterProvider.shiftNumber().getValue()));
        // Fetched once and captured by both following lambdas, so the opening and closing lines
        // describe the same shift object.
        Shift shift = shiftProvider.get();
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.left(localizable("\u0414\u0410\u0422\u0410 \u041e\u0422\u041a\u0420\u042b\u0422\u0418\u042f")
        ).right(formatToShortDateTime(shift.getOpeningDateTime())));
        // A closed shift shows its closing time; an open shift shows a localized text in that
        // place instead of a date.
        documentEntryBuilder.addNormalString(x -> {
            x.left(localizable("\u0414\u0410\u0422\u0410 \u0417\u0410\u041a\u0420\u042b\u0422\u0418\u042f"));
            if (ShiftUtils.isClosed(shift)) x.right(formatToShortDateTime(shift.getClosingDateTime()));
            else x.right(localizable("\u0421\u041c\u0415\u041d\u0410 \u041e\u0422\u041a\u0420\u042b\u0422\u0410"));
        });
    }

    /**
     * Overrides the base class's address output so reports print the KKM address as one centered
     * line.
     */
    @Override
    protected void addAddress(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
        // Для всех типов отчетов выводится полный адрес.
        documentEntryBuilder.addNormalString(x -> x.center(kkm.getAddress()));
    }

    /**
     * Prints one block per section with its per-operation counts and sums, then totals per
     * operation type, per modifier type, and overall totals.
     */
    private void constructSectionsReport(DocumentEntryBuilder documentEntryBuilder) {
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("\u041e\u0422\u0427\u0415\u0422 \u041f\u041e \u0421\u0415\u041a\u0426\u0418\u042f\u041c")));
        documentEntryBuilder.addSeparator('*');
        // Grouping collects the flat list of section accumulations into one list per Section; the
        // order of sections follows the map's iteration order, not necessarily the provider's
        // order. An empty list gives no section blocks, but the totals below are still printed.
        Map<Section, List<TradeOperationSectionShiftAccumulation>> sectionAccumulations = accumulationProvider
                .tradeOperationSections()
                .stream()
                .collect(Collectors.groupingBy(
                        TradeOperationSectionShiftAccumulation::getSection,
                        Collectors.toList()
                ));
        // An explicit iterator is used so hasNext can tell whether the current section is the last
        // one.
        Iterator<Map.Entry<Section, List<TradeOperationSectionShiftAccumulation>>> it = sectionAccumulations.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Section, List<TradeOperationSectionShiftAccumulation>> entry = it.next();
            documentEntryBuilder.addNormalString(x -> x.center(localizable("\u0421\u0415\u041a\u0426\u0418\u042f '%s'"), entry.getKey().getCode()));
            for (TradeOperationSectionShiftAccumulation accumulation : entry.getValue()) {
                documentEntryBuilder.addNormalString(x -> x.left("%s %s",
                        formatToCount(accumulation.getCount()),
                        formatToPluralTradeOperationName(accumulation.getTradeOperationType())
                ).right(formatToMoney(accumulation.getSum())));
            }
            // Between sections a '-' separator is drawn and after the last one a '='; for three
            // sections this gives '-', '-', '='. All short separators in this class pass the same
            // argument 19.
            documentEntryBuilder.addSeparator(it.hasNext() ? '-' : '=', 19);
        }
        documentEntryBuilder.addNormalString(x -> x.left(localizable("\u0418\u0422\u041e\u0413 \u041f\u041e \u0421\u0415\u041a\u0426\u0418\u042f\u041c")));
        // One line per TradeOperationType value is printed, including types with no operations.
        for (TradeOperationType tradeOperationType : TradeOperationType.values()) {
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToPluralTradeOperationName(tradeOperationType)
            ).right(
                    formatToMoney(accumulationProvider.tradeOperationSectionTotal(tradeOperationType).getSum())
            ));
        }
        // Each modifier type gets its own block with a line for every trade operation type, even
        // when count and sum are zero, unlike the body, which skips non-positive modifiers.
        for (ModifierType modifierType : ModifierType.values()) {
            documentEntryBuilder.addSeparator('-', 19);
            documentEntryBuilder.addNormalString(x -> x.left(formatToPluralModifierName(modifierType)));
            for (TradeOperationType tradeOperationType : TradeOperationType.values()) {
                TradeOperationModifierShiftAccumulation modifierAccumulation = accumulationProvider
                        .tradeOperationModifier(modifierType, tradeOperationType);
                documentEntryBuilder.addNormalString(x -> x.left("%s %s",
                        formatToCount(modifierAccumulation.getCount()),
                        formatToPluralTradeOperationName(tradeOperationType)
                ).right(formatToMoney(modifierAccumulation.getSum())));
            }
        }
        // Overall totals use tradeOperationTotal, not the section total used above.
        documentEntryBuilder.addSeparator('=', 19);
        documentEntryBuilder.addNormalString(x -> x.left(localizable("\u0412\u0421\u0415\u0413\u041e")));
        for (TradeOperationType tradeOperationType : TradeOperationType.values()) {
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToPluralTradeOperationName(tradeOperationType)
            ).right(
                    formatToMoney(accumulationProvider.tradeOperationTotal(tradeOperationType).getSum())
            ));
        }
    }

    /**
     * Lists every tax group with its rate, then for each tax accumulation prints the operation
     * type, rate and tax type, then turnover, turnover without tax and tax sum.
     */
    private void constructTaxesReport(DocumentEntryBuilder documentEntryBuilder) {
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("\u041e\u0422\u0427\u0415\u0422 \u041f\u041e \u041d\u0410\u041b\u041e\u0413\u0410\u041c")));
        documentEntryBuilder.addSeparator('*');
        // All groups from the provider are listed whether or not any tax was accumulated for them;
        // %% in the format prints a literal percent sign after the rate.
        for (TaxGroup taxGroup : taxGroupProvider.getAll()) {
            documentEntryBuilder.addNormalString(x -> x.left(
                    localizable("\u041d\u0410\u041b\u041e\u0413 %s"),
                    taxGroup.getShortName()
            ).right("%s%%", formatToMoney(taxGroup.getPercent())));
        }
        // Each accumulation carries its own tax group, so one group can appear several times, once
        // per trade operation type it has accumulations for.
        for (TradeOperationTaxShiftAccumulation accumulation : accumulationProvider.tradeOperationTaxes()) {
            documentEntryBuilder.addSeparator('-', 19);
            TaxGroup taxGroup = accumulation.getTaxGroup();
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToPluralTradeOperationName(accumulation.getTradeOperationType())
            ).right(
                    "%s%% %s",
                    formatToMoney(taxGroup.getPercent()),
                    formatToSingularTaxName(taxGroup.getType())
            ));
            documentEntryBuilder.addNormalString(x -> x.left(
                    localizable("\u0418\u0442\u043e\u0433\u043e\u0432\u0430\u044f \u0441\u0443\u043c\u043c\u0430")
            ).right(
                    formatToMoney(accumulation.getTurnover())
            ));
            documentEntryBuilder.addNormalString(x -> x.left(
                    localizable("\u0411\u0435\u0437 \u0443\u0447\u0435\u0442\u0430 \u043d\u0430\u043b\u043e\u0433\u0430")
            ).right(
                    formatToMoney(accumulation.getTurnoverWithoutTax())
            ));
            documentEntryBuilder.addNormalString(x -> x.left(
                    localizable("\u041d\u0430\u043b\u043e\u0433")
            ).right(
                    formatToMoney(accumulation.getSum())
            ));
        }
    }

    /**
     * Prints the start-of-shift sums, per-operation receipt details, money placements, and the
     * end-of-shift cash, revenue and end sums.
     */
    private void constructBody(DocumentEntryBuilder documentEntryBuilder) {
        // Same cast as in the header; it relies on build passing a ReportDocument.
        ReportDocument report = (ReportDocument) documentEntryBuilder.getDocument();
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(formatToReportName(report.getType())));
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("\u041d\u0415\u041e\u0411\u041d\u0423\u041b\u042f\u0415\u041c\u042b\u0415 \u0421\u0423\u041c\u041c\u042b \u041d\u0410 \u041d\u0410\u0427\u0410\u041b\u041e \u0421\u041c\u0415\u041d\u042b")));
        // Start sums use NonNullableType.START and are printed for every operation type, including
        // zero values.
        for (TradeOperationType tradeOperationType : TradeOperationType.values()) {
            TradeOperationNonNullableShiftAccumulation accumulation = accumulationProvider
                    .tradeOperationNonNullable(NonNullableType.START, tradeOperationType);
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToPluralTradeOperationName(accumulation.getTradeOperationType())
            ).right(formatToMoney(accumulation.getSum())));
        }
        documentEntryBuilder.addSeparator('*');
        documentEntryBuilder.addNormalString(x -> x.center(localizable("\u0418\u041d\u0424\u041e\u0420\u041c\u0410\u0426\u0418\u042f \u041f\u041e \u0427\u0415\u041a\u0410\u041c")));
        // Each operation type gets a block: the type name with its counter value, then the
        // accumulated count and sum, then payments, modifiers and change, closed by a separator.
        for (TradeOperationType tradeOperationType : TradeOperationType.values()) {
            // This count comes from counterProvider, while the next line's count comes from the
            // total accumulation; the two are separate sources and are printed separately.
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToPluralTradeOperationName(tradeOperationType)
            ).right(
                    formatToCount(counterProvider.tradeOperationCount(tradeOperationType).getValue())
            ));
            TradeOperationTotalShiftAccumulation totalAccumulation = accumulationProvider
                    .tradeOperationTotal(tradeOperationType);
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToCount(totalAccumulation.getCount())
            ).right(
                    formatToMoney(totalAccumulation.getSum())
            ));
            for (TradeOperationPaymentShiftAccumulation paymentAccumulation : accumulationProvider.tradeOperationPayments(tradeOperationType)) {
                // compareTo is used instead of equals because BigDecimal.equals also compares
                // scale; a sum of 0.00 gives compareTo 0 and is skipped. Negative and zero payment
                // sums are both left out.
                if (paymentAccumulation.getSum().compareTo(BigDecimal.ZERO) <= 0) continue;
                documentEntryBuilder.addNormalString(x -> x.left("%s %s",
                        formatToCount(paymentAccumulation.getCount()),
                        formatToSingularPaymentName(paymentAccumulation.getType())
                ).right(formatToMoney(paymentAccumulation.getSum())));
            }
            for (TradeOperationModifierShiftAccumulation modifierAccumulation : accumulationProvider.tradeOperationModifiers(tradeOperationType)) {
                // Same rule as payments: only modifiers with a sum above zero are printed.
                if (modifierAccumulation.getSum().compareTo(BigDecimal.ZERO) <= 0) continue;
                documentEntryBuilder.addNormalString(x -> x.left(
                        formatToPluralModifierName(modifierAccumulation.getType())
                ).right(
                        formatToMoney(modifierAccumulation.getSum())
                ));
            }
            TradeOperationCashChangeSumShiftAccumulation cashChangeSumAccumulation = accumulationProvider.tradeOperationCashChangeSum(tradeOperationType);
            // The change line appears only when the accumulated change is above zero, so
            // operations without change give no line.
            if (cashChangeSumAccumulation.getSum().compareTo(BigDecimal.ZERO) > 0) {
                documentEntryBuilder.addNormalString(x -> x.left(
                        localizable("\u0421\u0414\u0410\u0427\u0418")
                ).right(
                        formatToMoney(cashChangeSumAccumulation.getSum())
                ));
            }
            documentEntryBuilder.addSeparator('-', 19);
        }
        // Each money placement type gets its counter value, its accumulated count and sum, and a
        // separator, printed even when zero.
        for (MoneyPlacementType moneyPlacementType : MoneyPlacementType.values()) {
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToPluralMoneyPlacementName(moneyPlacementType)
            ).right(
                    formatToCount(counterProvider.moneyPlacementCount(moneyPlacementType).getValue())
            ));
            MoneyPlacementShiftAccumulation moneyPlacementAccumulation = accumulationProvider.moneyPlacement(moneyPlacementType);
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToCount(moneyPlacementAccumulation.getCount())
            ).right(
                    formatToMoney(moneyPlacementAccumulation.getSum())
            ));
            documentEntryBuilder.addSeparator('-', 19);
        }
        documentEntryBuilder.addNormalString(x -> x.left(
                localizable("\u0410\u041d\u041d\u0423\u041b\u0418\u0420\u041e\u0412\u0410\u041d\u041d\u042b\u0425")
        ).right(
                formatToCount(0L) // TODO реализовать
        ));
        documentEntryBuilder.addNormalString(x -> x.left(
                formatToCount(0L) // TODO реализовать
        ));
        // End-of-shift figures follow: cash on hand, revenue, and the END sums per operation type.
        documentEntryBuilder.addNormalString(x -> x.center(localizable("\u041d\u0415\u041e\u0411\u041d\u0423\u041b\u042f\u0415\u041c\u042b\u0415 \u0421\u0423\u041c\u041c\u042b \u041d\u0410 \u041a\u041e\u041d\u0415\u0426 \u0421\u041c\u0415\u041d\u042b")));
        // Cash and revenue are single totals for the whole shift, not split by operation type.
        documentEntryBuilder.addNormalString(x -> x.left(
          localizable("\u041d\u0410\u041b\u0418\u0427\u041d\u042b\u0425 \u0412 \u041a\u0410\u0421\u0421\u0415")
        ).right(
          formatToMoney(accumulationProvider.cashSum().getSum())
        ));
        documentEntryBuilder.addNormalString(x -> x.left(
          localizable("\u0412\u042b\u0420\u0423\u0427\u041a\u0410")
        ).right(
          formatToMoney(accumulationProvider.revenue().getSum())
        ));
        // END sums are read fresh for each type and printed for all types, mirroring the START
        // block at the top of the body.
        for (TradeOperationType tradeOperationType : TradeOperationType.values()){
            documentEntryBuilder.addNormalString(x -> x.left(
                    formatToPluralTradeOperationName(tradeOperationType)
            ).right(
                    formatToMoney(accumulationProvider
                            .tradeOperationNonNullable(NonNullableType.END, tradeOperationType)
                            .getSum())
            ));
        }
    }

}
