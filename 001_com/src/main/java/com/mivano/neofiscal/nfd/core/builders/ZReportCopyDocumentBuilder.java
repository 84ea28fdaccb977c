/*
 * Builds a printable ReportDocument from OFDZReportData, a copy of a shift report whose type is X
 * or Z depending on the runtime class of the data. build sets the document's type, date, shift
 * number, sync flag, width and locale, then runs one DocumentEntryBuilder through four stages in
 * fixed order: header, section and modifier figures with totals, the tax report, and a body with
 * accumulations, per-operation receipt figures, cash deposits and withdrawals, and end-of-shift
 * sums. The stages read the document's fields back from the entry builder, so those fields must be
 * set before any stage runs.
 */
package com.mivano.neofiscal.nfd.core.builders;

import static com.mivano.neofiscal.nfd.core.utils.StringToEnumUtils.toModifierType;
import static com.mivano.neofiscal.nfd.core.utils.StringToEnumUtils.toMoneyPlacementType;
import static com.mivano.neofiscal.nfd.core.utils.StringToEnumUtils.toTradeOperationType;
import static com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType.CARD;
import static com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType.CASH;
import static com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType.MOBILE;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.BUY;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.BUY_RETURN;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.SELL;
import static com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType.SELL_RETURN;
import static java.math.BigDecimal.ZERO;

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
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentPlaceholder;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;

import java.util.List;

/**
 * Keeps no state of its own. Formatting, localization, width, locale and the common header all
 * come from BaseDocumentBuilder, and only the address line is overridden here.
 */
public class ZReportCopyDocumentBuilder extends BaseDocumentBuilder {

  /**
   * All four collaborators go straight to the base class, which is where every helper used below
   * reads its settings, KKM data, static entries and localized strings from.
   */
  public ZReportCopyDocumentBuilder(
      SettingsProvider settingsProvider,
      KKMProvider kkmProvider,
      StaticDocumentEntryProvider staticDocumentEntryProvider,
      ILocalizationManager documentLocalizationManager) {
    super(settingsProvider, kkmProvider, staticDocumentEntryProvider, documentLocalizationManager);
  }

  /**
   * The document's fields are filled before constructDocumentEntries runs, because constructHeader
   * and constructBody cast the entry builder's document back to ReportDocument and print its type,
   * date and shift number. Setting them afterwards would leave those lines built from unset
   * values. The document is returned with both its fields and its entries populated.
   */
  public ReportDocument build(OFDZReportData reportData) {
    var document = new ReportDocument();
    document.setType(getReportType(reportData));
    document.setDateTime(reportData.getReportDateTime());
    document.setShiftNumber(reportData.getWorkSessionNumber());
    document.setSynchronizedWithOfd(reportData.isIsSynchronizedWithOFD());
    document.setWidth(getDocumentWidth());
    document.setLocale(getDocumentLocale(reportData.getDocumentLanguage()));

    constructDocumentEntries(documentEntryBuilder(document), reportData);

    return document;
  }

  /**
   * The call order is the print order: header first, then sections with modifiers and totals, then
   * taxes, which may add nothing at all, then the body.
   */
  private void constructDocumentEntries(
      DocumentEntryBuilder documentEntryBuilder, OFDZReportData reportData) {
    constructHeader(documentEntryBuilder, reportData);

    constructSectionsReport(documentEntryBuilder, reportData);

    constructTaxesReport(documentEntryBuilder, reportData);

    constructBody(documentEntryBuilder, reportData);
  }

  /**
   * The base header comes first, followed by the centered report title, date and shift lines. The
   * title carries the IS_SYNC placeholder code rather than fixed text, and it goes through the
   * placeholder-aware add method so that the mark can depend on the document's synchronized flag
   * set in build.
   */
  private void constructHeader(
      DocumentEntryBuilder documentEntryBuilder, OFDZReportData reportData) {
    addHeader(documentEntryBuilder);

    var document = (ReportDocument) documentEntryBuilder.getDocument();

    // Z-ОТЧЕТ <отметка синхронизации>
    documentEntryBuilder.addNormalStringWithPlaceholder(
        x ->
            x.center(
                "%s %s", formatToReportHeaderName(document.getType()), DocumentPlaceholder.IS_SYNC.getCode()));
    // дата и время отчета
    documentEntryBuilder.addNormalString(x -> x.center(formatToShortDateTime(document.getDateTime())));
    // СМЕНА № 1
    documentEntryBuilder.addNormalString(
        x -> x.center(localizable("СМЕНА №%s"), document.getShiftNumber()));
    // *****************************
    documentEntryBuilder.addSeparator('*');

    // ДАТА ОТКРЫТИЯ
    documentEntryBuilder.addNormalString(
        x ->
            x.left(localizable("ДАТА ОТКРЫТИЯ"))
                .right(formatToShortDateTime(reportData.getWorkSessionOpeningDateTime())));

    // ДАТА ЗАКРЫТИЯ, пока смена не закрыта - СМЕНА ОТКРЫТА
    documentEntryBuilder.addNormalString(
        x -> {
          // The closing date is optional. While the session is open the getter gives null, and the
          // right column shows the open-shift label in its place.
          x.left(localizable("ДАТА ЗАКРЫТИЯ"));

          if (Is.notNull(reportData.getWorkSessionClosureDateTime())) {
            x.right(formatToShortDateTime(reportData.getWorkSessionClosureDateTime()));
          } else {
            x.right(localizable("СМЕНА ОТКРЫТА"));
          }
        });
  }

  /**
   * Replaces the base class's address entry with a single centered line holding the KKM's address
   * as stored.
   */
  @Override
  protected void addAddress(DocumentEntryBuilder documentEntryBuilder, KKM kkm) {
    documentEntryBuilder.addNormalString(x -> x.center(kkm.getAddress()));
  }

  /**
   * The section block is optional, but the "ИТОГ ПО СЕКЦИЯМ" totals after it are printed whether
   * or not any sections exist. The modifier blocks are likewise optional, and the "ВСЕГО" totals
   * always follow them. Each section and each modifier prints four count-and-amount rows, one for
   * each of SELL, BUY, SELL_RETURN and BUY_RETURN.
   */
  private void constructSectionsReport(
      DocumentEntryBuilder documentEntryBuilder, OFDZReportData reportData) {

    // The section header is printed even when there are no sections, so the report always shows
    // this heading.
    documentEntryBuilder.addSeparator('*');
    documentEntryBuilder.addNormalString(x -> x.center(localizable("ОТЧЕТ ПО СЕКЦИЯМ")));
    documentEntryBuilder.addSeparator('*');

    // A null sections container skips the per-section rows entirely. Each section ends with a
    // 19-wide separator, which is '=' for the section that Is.lastElement reports as last and '-'
    // for the others. With two sections, the first ends in '-' and the second in '='.
    if (reportData.getSections() != null) {
      List<SectionView> sections = reportData.getSections().getSectionView();

      for (var section : sections) {
        // СЕКЦИЯ '...'
        documentEntryBuilder.addNormalString(
            x -> x.center(localizable("СЕКЦИЯ '%s'"), section.getName()));
        // 0 ПРОДАЖ                  0,00
        documentEntryBuilder.addNormalString(
            x ->
                x.left("%s %s", formatToCount(section.getSellCount()), formatToPluralTradeOperationName(SELL))
                    .right(formatToMoney(section.getSellAmount())));
        // 0 ПОКУПОК                  0,00
        documentEntryBuilder.addNormalString(
            x ->
                x.left("%s %s", formatToCount(section.getBuyCount()), formatToPluralTradeOperationName(BUY))
                    .right(formatToMoney(section.getBuyAmount())));
        // 0 ВОЗ. ПРОДАЖ            0,00
        documentEntryBuilder.addNormalString(
            x ->
                x.left(
                        "%s %s",
                        formatToCount(section.getSellReturnCount()),
                        formatToPluralTradeOperationName(SELL_RETURN))
                    .right(formatToMoney(section.getSellReturnAmount())));
        // 0 ВОЗ. ПОКУПОК          0,00
        documentEntryBuilder.addNormalString(
            x ->
                x.left(
                        "%s %s",
                        formatToCount(section.getBuyReturnCount()),
                        formatToPluralTradeOperationName(BUY_RETURN))
                    .right(formatToMoney(section.getBuyReturnAmount())));
        // --------------------------
        documentEntryBuilder.addSeparator(Is.lastElement(section, sections) ? '=' : '-', 19);
      }
    }

    // ИТОГ ПО СЕКЦИЯМ
    documentEntryBuilder.addNormalString(x -> x.left(localizable("ИТОГ ПО СЕКЦИЯМ")));

    // These section totals come from getSectionsTotal and are not summed here from the rows above,
    // so they show whatever the data reports, even when no sections were listed.
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(SELL))
                .right(formatToMoney(reportData.getSectionsTotal().getSellAmount())));
    // ПОКУПОК НА                   0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(BUY))
                .right(formatToMoney(reportData.getSectionsTotal().getBuyAmount())));
    // ВОЗ. ПРОДАЖ                  0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(SELL_RETURN))
                .right(formatToMoney(reportData.getSectionsTotal().getSellReturnAmount())));
    // ВОЗ. ПОКУПОК                 0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(BUY_RETURN))
                .right(formatToMoney(reportData.getSectionsTotal().getBuyReturnAmount())));

    // Each modificator is drawn with a leading '-' separator and then its type. The type comes
    // from a string, which toModifierType converts to a ModifierType, and is shown in plural form,
    // followed by the same four trade-operation rows that sections use.
    if (reportData.getModificators() != null) {
      List<ModificatorView> modifiers = reportData.getModificators().getModificatorView();

      for (var modifier : modifiers) {
        // --------------------------
        documentEntryBuilder.addSeparator('-', 19);

        // СКИДКА НА ЧЕК
        documentEntryBuilder.addNormalString(
            x -> x.left(formatToPluralModifierName(toModifierType(modifier.getType()))));

        // 0 ПРОДАЖ                   0,00
        documentEntryBuilder.addNormalString(
            x ->
                x.left("%s %s", formatToCount(modifier.getSellCount()), formatToPluralTradeOperationName(SELL))
                    .right(formatToMoney(modifier.getSellAmount())));

        // 0 ПОКУПОК                  0,00
        documentEntryBuilder.addNormalString(
            x ->
                x.left("%s %s", formatToCount(modifier.getBuyCount()), formatToPluralTradeOperationName(BUY))
                    .right(formatToMoney(modifier.getBuyAmount())));

        // 0 ВОЗ. ПРОДАЖ              0,00
        documentEntryBuilder.addNormalString(
            x ->
                x.left(
                        "%s %s",
                        formatToCount(modifier.getSellReturnCount()),
                        formatToPluralTradeOperationName(SELL_RETURN))
                    .right(formatToMoney(modifier.getSellReturnAmount())));

        // 0 ВОЗ. ПОКУПОК             0,00
        documentEntryBuilder.addNormalString(
            x ->
                x.left(
                        "%s %s",
                        formatToCount(modifier.getBuyReturnCount()),
                        formatToPluralTradeOperationName(BUY_RETURN))
                    .right(formatToMoney(modifier.getBuyReturnAmount())));
      }
    }

    // == ВСЕГО ==
    documentEntryBuilder.addSeparator('=', 19);

    // The overall totals read getTotalResult. They are a separate figure from the section totals
    // printed earlier.
    documentEntryBuilder.addNormalString(x -> x.left(localizable("ВСЕГО")));

    // Held in a local so that the four lambdas below share one result object.
    TotalResultView total = reportData.getTotalResult();
    // ПРОДАЖ НА                    0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(SELL)).right(formatToMoney(total.getSellAmount())));

    // ПОКУПОК НА                   0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(BUY)).right(formatToMoney(total.getBuyAmount())));

    // ВОЗ. ПРОДАЖ                  0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(SELL_RETURN))
                .right(formatToMoney(total.getSellReturnAmount())));

    // ВОЗ. ПОКУПОК                 0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(BUY_RETURN))
                .right(formatToMoney(total.getBuyReturnAmount())));
  }

  /**
   * Adds the tax block only when there is at least one tax. A null container or an empty list
   * returns before any separator or heading is written, so the report then has no tax section at
   * all.
   */
  private void constructTaxesReport(
      DocumentEntryBuilder documentEntryBuilder, OFDZReportData reportData) {
    ArrayOfTaxView taxesContainer = reportData.getTaxes();
    if (taxesContainer == null) {
      return;
    }

    List<TaxView> taxes = taxesContainer.getTaxView();
    // An empty list counts the same as a missing container. Without this check the heading would
    // be printed with nothing under it.
    if (taxes.size() == 0) {
      return;
    }

    // *****************************
    documentEntryBuilder.addSeparator('*');
    // ОТЧЕТ ПО НАЛОГАМ
    documentEntryBuilder.addNormalString(x -> x.center(localizable("ОТЧЕТ ПО НАЛОГАМ")));
    // *****************************
    documentEntryBuilder.addSeparator('*');

    // НАЛОГ А         20,00%
    for (var tax : taxes) {
      // The first pass lists every tax as its letter and rate. The %% in the pattern prints a
      // literal percent sign, so a rate formatted as "20,00" shows as "20,00%". The letter comes
      // from the tax's position in the same list that is being iterated.
      documentEntryBuilder.addNormalString(
          x -> x.left(localizable("НАЛОГ %s"), getTaxShortName(tax, taxes)).right("%s%%", formatToMoney(tax.getPercent())));
    }

    // The second pass repeats the taxes in the same order, each in its own block: operation type
    // and rate with its bracket-free type, then turnover, turnover without tax, and the tax
    // amount.
    for (var tax : taxes) {
      // --------------------
      documentEntryBuilder.addSeparator('-', 19);

      // ПРОДАЖ                20,00% <тип налога>
      documentEntryBuilder.addNormalString(
          x ->
              x.left(formatToPluralTradeOperationName(toTradeOperationType(tax.getOperationType())))
                  .right("%s%% %s", formatToMoney(tax.getPercent()), removeSquareBrackets(tax.getType())));

      // Итоговая сумма              0,00
      documentEntryBuilder.addNormalString(
          x -> x.left(localizable("Итоговая сумма")).right(formatToMoney(tax.getTurnover())));

      // Без учета налога            0,00
      documentEntryBuilder.addNormalString(
          x ->
              x.left(localizable("Без учета налога")).right(formatToMoney(tax.getTurnoverWithoutTax())));

      // Налог                       0,00
      documentEntryBuilder.addNormalString(
          x -> x.left(localizable("Налог")).right(formatToMoney(tax.getAmount())));
    }
  }

  /**
   * Prints the opening accumulations, then per-operation receipt details, then money placements,
   * the annulled counts, cash in the till, revenue and the closing accumulations. The report name
   * is taken from the document's type, which build set before this runs.
   */
  private void constructBody(DocumentEntryBuilder documentEntryBuilder, OFDZReportData reportData) {
    var document = (ReportDocument) documentEntryBuilder.getDocument();

    // *****************************
    documentEntryBuilder.addSeparator('*');
    // название отчета
    documentEntryBuilder.addNormalString(x -> x.center(formatToReportName(document.getType())));
    // *****************************
    documentEntryBuilder.addSeparator('*');
    // НЕОБНУЛЯЕМЫЕ СУММЫ НА НАЧАЛО СМЕНЫ
    documentEntryBuilder.addNormalString(
        x -> x.center(localizable("НЕОБНУЛЯЕМЫЕ СУММЫ НА НАЧАЛО СМЕНЫ")));

    // Start and end accumulations are separate objects. Each is printed as four amount rows in
    // SELL, BUY, SELL_RETURN, BUY_RETURN order.
    AccumulationsView startShiftAccumulations = reportData.getStartWorkSessionAccumulations();

    // ПРОДАЖ НА                    0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(SELL))
                .right(formatToMoney(startShiftAccumulations.getSellAmount())));
    // ПОКУПОК НА                   0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(BUY))
                .right(formatToMoney(startShiftAccumulations.getBuyAmount())));
    // ВОЗ. ПРОДАЖ                  0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(SELL_RETURN))
                .right(formatToMoney(startShiftAccumulations.getSellReturnAmount())));
    // ВОЗ. ПОКУПОК                 0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(BUY_RETURN))
                .right(formatToMoney(startShiftAccumulations.getBuyReturnAmount())));
    // *****************************
    documentEntryBuilder.addSeparator('*');
    // ИНФОРМАЦИЯ ПО ЧЕКАМ
    documentEntryBuilder.addNormalString(x -> x.center(localizable("ИНФОРМАЦИЯ ПО ЧЕКАМ")));

    // Unlike sections, taxes and money placements, the operations container is read here without a
    // null check. Each operation prints a type-and-total-count row, then an unlabeled row holding
    // its count and amount, then its optional payment and adjustment rows, and a closing '-'
    // separator.
    List<OFDOperationView> operations = reportData.getOperations().getOFDOperationView();
    for (var operation : operations) {
      // ПРОДАЖ                   0
      documentEntryBuilder.addNormalString(
          x ->
              x.left(formatToPluralTradeOperationName(toTradeOperationType(operation.getType())))
                  .right(formatToCount(operation.getTotalCount())));

      documentEntryBuilder.addNormalString(
          x -> x.left(formatToCount(operation.getCount())).right(formatToMoney(operation.getAmount())));

      // НАЛИЧНЫМИ            0,00
      if ((operation.getCash() != null) && (operation.getCash().getAmount().compareTo(ZERO) > 0)) {
        // Each payment row appears only when its view exists and its amount is strictly positive.
        // compareTo is used because BigDecimal.equals also compares scale, and compareTo treats 0
        // and 0.00 as equal. For example, a card amount of 0.00 prints no card row, while 150.00
        // prints one.
        documentEntryBuilder.addNormalString(
            x ->
                x.left(formatToSingularPaymentName(CASH))
                    .right(formatToMoney(operation.getCash().getAmount())));
      }

      // КАРТОЙ               0,00
      if ((operation.getCard() != null) && (operation.getCard().getAmount().compareTo(ZERO) > 0)) {
        documentEntryBuilder.addNormalString(
            x ->
                x.left(formatToSingularPaymentName(CARD))
                    .right(formatToMoney(operation.getCard().getAmount())));
      }

      // мобильный платеж     0,00
      if ((operation.getMobile() != null) && (operation.getMobile().getAmount().compareTo(ZERO) > 0)) {
        documentEntryBuilder.addNormalString(
            x ->
                x.left(formatToSingularPaymentName(MOBILE))
                    .right(formatToMoney(operation.getMobile().getAmount())));
      }

      // СКИДКА НА ЧЕК        0,00
      if (operation.getDiscountAmount().compareTo(ZERO) > 0) {
        // Discount, markup and change amounts are read without a null check. Each row is shown
        // only when the amount is strictly above zero, so zero and negative values print nothing.
        documentEntryBuilder.addNormalString(
            x ->
                x.left(formatToPluralModifierName(ModifierType.DISCOUNT))
                    .right(formatToMoney(operation.getDiscountAmount())));
      }

      // НАЦЕНКА НА ЧЕК      0,00
      if (operation.getMarkupAmount().compareTo(ZERO) > 0) {
        documentEntryBuilder.addNormalString(
            x ->
                x.left(formatToPluralModifierName(ModifierType.MARKUP))
                    .right(formatToMoney(operation.getMarkupAmount())));
      }

      // СДАЧИ                0,00
      if (operation.getChangeAmount().compareTo(ZERO) > 0) {
        // Change is labeled with the localized "СДАЧИ" string and not with a payment or modifier
        // name.
        documentEntryBuilder.addNormalString(
            x -> x.left(localizable("СДАЧИ")).right(formatToMoney(operation.getChangeAmount())));
      }

      // --------------------
      documentEntryBuilder.addSeparator('-', 19);
    }

    // A null container skips all money-placement rows. Each placement prints its type in plural
    // form with its total count, then an unlabeled count-and-amount row, then a '-' separator.
    if (reportData.getMoneyPlacementOperations() != null) {
      List<MoneyPlacementOperationView> moneyPlacements =
          reportData.getMoneyPlacementOperations().getMoneyPlacementOperationView();
      // ВНЕСЕНИЯ И ИЗЪЯТИЯ СУММ
      for (var moneyPlacement : moneyPlacements) {
        // ВНЕСЕНИЙ                    0
        documentEntryBuilder.addNormalString(
            x ->
                x.left(formatToPluralMoneyPlacementName(toMoneyPlacementType(moneyPlacement.getType())))
                    .right(formatToCount(moneyPlacement.getTotalCount())));

        // This is the second row for the placement: the left side holds getCount and the right
        // side holds the amount.
        documentEntryBuilder.addNormalString(
            x -> x.left(formatToCount(moneyPlacement.getCount())).right(formatToMoney(moneyPlacement.getAmount())));

        // --------------------
        documentEntryBuilder.addSeparator('-', 19);
      }
    }

    // АННУЛИРОВАННЫХ
    documentEntryBuilder.addNormalString(
        x -> x.left(localizable("АННУЛИРОВАННЫХ")).right(formatToCount(0L)));
    // Both annulled figures are the literal 0L and are not taken from reportData, so these two
    // rows always show a zero count.
    documentEntryBuilder.addNormalString(x -> x.left(formatToCount(0L)));

    // НЕОБНУЛЯЕМЫЕ СУММЫ НА КОНЕЦ СМЕНЫ
    documentEntryBuilder.addNormalString(
        x -> x.center(localizable("НЕОБНУЛЯЕМЫЕ СУММЫ НА КОНЕЦ СМЕНЫ")));

    // НАЛИЧНЫХ В КАССЕ
    documentEntryBuilder.addNormalString(
        x ->
            x.left(localizable("НАЛИЧНЫХ В КАССЕ"))
                .right(formatToMoney(reportData.getCashSum())));

    // ВЫРУЧКА      0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(localizable("ВЫРУЧКА")).right(formatToMoney(reportData.getRevenue())));

    // The end-of-shift accumulations mirror the start block above, with the same four operation
    // rows in the same order, so the two can be compared line by line.
    AccumulationsView endShiftNonNullableAccumulations = reportData.getEndWorkSessionAccumulations();

    // ПРОДАЖ НА                    0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(SELL))
                .right(formatToMoney(endShiftNonNullableAccumulations.getSellAmount())));
    // ПОКУПОК НА                   0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(BUY))
                .right(formatToMoney(endShiftNonNullableAccumulations.getBuyAmount())));
    // ВОЗ. ПРОДАЖ                  0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(SELL_RETURN))
                .right(formatToMoney(endShiftNonNullableAccumulations.getSellReturnAmount())));
    // ВОЗ. ПОКУПОК                 0,00
    documentEntryBuilder.addNormalString(
        x ->
            x.left(formatToPluralTradeOperationName(BUY_RETURN))
                .right(formatToMoney(endShiftNonNullableAccumulations.getBuyReturnAmount())));
  }

  /**
   * Removes every '[' and every ']' wherever they occur, not only at the ends. For example, "[A]"
   * becomes "A" and "a[b]c" becomes "abc". A null type throws NullPointerException when replace is
   * called on it.
   */
  private static String removeSquareBrackets(String type) {
    return type.replace("[", "").replace("]", "");
  }

  /**
   * Accepts the wider OFDZXReportData and picks the type from the object's runtime class. Only an
   * OFDXReportData gives X_REPORT, and every other instance gives Z_REPORT.
   */
  private static ReportType getReportType(OFDZXReportData reportData) {
    return reportData instanceof OFDXReportData ? ReportType.X_REPORT : ReportType.Z_REPORT;
  }

  // Short tax name is a Cyrillic letter by list position: 'А', 'Б', 'В', ...
  private static char getTaxShortName(TaxView tax, List<TaxView> taxes) {
    // List.indexOf returns the first element equal to tax under equals. If two entries compare
    // equal, both get the letter of the first one.
    int index = taxes.indexOf(tax);
    // A tax that is not in the list has no position and therefore no letter, so the method throws
    // instead of producing a character from a negative offset.
    if (index < 0) {
      throw new UnsupportedOperationException("Переданный налог не найден в списке налогов");
    } else {
      // The offset is the position in the list. Index 0 gives 0x410 and index 2 gives 0x412, which
      // the existing comment shows as 'А' and 'В'. Because taxes are printed in list order,
      // consecutive taxes get consecutive letters.
      return (char) (0x410 + taxes.indexOf(tax));
    }
  }
}
