/*
 * Drives full receipts through the trade operation facade: a sale with a discount, two payments
 * and change, a sell return with barcode, graphic and mobile payment, a cancelled purchase, and
 * the refusals of each step. Calls follow the order open, then addCommodity and the other add
 * calls, then close or cancel. Open receipts are checked through their subtotal and trade
 * operation accumulations, closed ones through their printed lines and the shift accumulations
 * they leave, while the receipt's own accumulations are then empty.
 */
package com.mivano.neofiscal.nfd.facade.jobs;

import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.facade.views.ModifierView;
import com.mivano.neofiscal.nfd.facade.views.PaymentView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.BaseShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationCashChangeSumShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.ModifierTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.SectionTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.TaxTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.documents.TradeOperationDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.BarcodeDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.GraphicDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.StringDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.domain.ServiceDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.TradingDomainView;
import com.mivano.neofiscal.nfd.facade.views.enums.BarcodeTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.FontTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModifierTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.PaymentTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ShiftAccumulationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationAccumulationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.assertj.core.api.recursive.comparison.RecursiveComparisonConfiguration;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.assertj.core.api.InstanceOfAssertFactories.BIG_DECIMAL;

class ReceiptJobTest extends JobTestBase {
    /**
     * Accumulation views are compared field by field, BigDecimal fields with compareTo so 200
     * equals 200.00, and with strict type checking so views of different classes with matching
     * fields do not count as equal.
     */
    private static final RecursiveComparisonConfiguration BY_VALUE = RecursiveComparisonConfiguration.builder()
            .withComparatorForType(BigDecimal::compareTo, BigDecimal.class).withStrictTypeChecking(true).build();

    @Test
    void saleIsRegisteredOnlineAndPrintedWithTaxesAndChange() {
        initialize();
        core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView());
        // Two loaves at 100.00 with a 20.00 discount give 180.00, and 50.50 of milk in section 2
        // brings the subtotal to 230.50.
        core.tradeOperation().addCommodity(new BigDecimal("100.00"), new BigDecimal("2"), "Хлеб", 1L, 1, null, null, null,
                null, null, set(1), new ModifierView(ModifierTypeView.DISCOUNT, "Скидка", new BigDecimal("20.00"), set(1)));
        core.tradeOperation().addCommodity(new BigDecimal("50.50"), BigDecimal.ONE, "Молоко", 2L, 2, null, null, null,
                null, null, set(1), null);
        core.tradeOperation().addString("Спасибо за покупку", FontTypeView.NORMAL);

        assertThat(core.tradeOperation().subTotal()).isEqualByComparingTo("230.50");
        // Section 1 accumulates 200 before the discount, which is held as its own modifier
        // accumulation; the tax group holds 230.50 × 12 / 112 = 24.70 VAT and 205.80 net.
        assertThat(core.service().getTradeOperationAccumulations(set(TradeOperationAccumulationTypeView.values())).getAccumulations())
                .usingRecursiveFieldByFieldElementComparator(BY_VALUE)
                .containsExactlyInAnyOrder(new SectionTradeOperationAccumulationView(new BigDecimal("200"), 1, 1),
                        new SectionTradeOperationAccumulationView(new BigDecimal("50.50"), 2, 1),
                        new TaxTradeOperationAccumulationView(new BigDecimal("24.70"), 1, new BigDecimal("230.50"), new BigDecimal("205.80")),
                        new ModifierTradeOperationAccumulationView(new BigDecimal("20"), ModifierTypeView.DISCOUNT, 1));

        // Payments of 300.00 cash and 30.50 card total 330.50, so 100.00 is given as change and
        // the drawer keeps 300.00 − 100.00 = 200.00.
        TradeOperationDocumentView document = core.tradeOperation().close(null, set(
                new PaymentView(PaymentTypeView.CASH, new BigDecimal("300.00")),
                new PaymentView(PaymentTypeView.CARD, new BigDecimal("30.50"))), null, null, null);

        assertThat(document.getType()).isEqualTo(TradeOperationTypeView.SELL);
        assertThat(lines(document)).containsSubsequence(
                "ПРОДАЖА                           #1",
                "ФП                        1000000001",
                "Хлеб",
                "                   2.000 ед X 100.00",
                "1                          =200.00_А",
                "СКИДКА                      =20.00_А",
                "Молоко",
                "2                           =50.50_А",
                "Спасибо за покупку",
                "ИТОГ       =230.50",
                " НАЛИЧНЫМИ                   =300.00",
                " ПЛАТЕЖНОЙ КАРТОЙ             =30.50",
                "СДАЧА                        =100.00",
                "ПО НАЛОГУ А                  =12.00%",
                " НДС                          =24.70",
                "========== Фискальный чек ==========");
        // Text lines are 36 characters wide by default and lines in the TOTAL font 18.
        assertThat(document.getEntries()).filteredOn(StringDocumentEntryView.class::isInstance)
                .allMatch(x -> ((StringDocumentEntryView) x).getData().length()
                        == (((StringDocumentEntryView) x).getFontType() == FontTypeView.TOTAL ? 18 : 36));
        // Close adds exactly one barcode here, whose data starts with the consumer link carrying
        // the fiscal sign printed after ФП.
        assertThat(document.getEntries()).filteredOn(BarcodeDocumentEntryView.class::isInstance).singleElement()
                .extracting(x -> ((BarcodeDocumentEntryView) x).getData()).asString()
                .startsWith("http://localhost/consumer?i=1000000001&f=010101010101&");

        assertThat(core.service().getState().getMode()).isEqualTo(ModeView.SHIFT_OPEN);
        // Once closed the receipt has no accumulations left; its amounts now appear in the shift
        // totals, where change is kept per operation type.
        assertThat(core.service().getTradeOperationAccumulations(set(TradeOperationAccumulationTypeView.values())).getAccumulations()).isEmpty();
        assertThat(shiftAccumulations(ShiftAccumulationTypeView.REVENUE, ShiftAccumulationTypeView.CASH_SUM, ShiftAccumulationTypeView.CASH_CHANGE_SUM))
                .extracting(x -> x.getClass().getSimpleName(), x -> x instanceof TradeOperationCashChangeSumShiftAccumulationView
                        ? ((TradeOperationCashChangeSumShiftAccumulationView) x).getTradeOperationType() : null, x -> x.getSum().setScale(2))
                .contains(tuple("RevenueShiftAccumulationView", null, new BigDecimal("230.50")),
                        tuple("CashSumShiftAccumulationView", null, new BigDecimal("200.00")),
                        tuple("TradeOperationCashChangeSumShiftAccumulationView", TradeOperationTypeView.SELL, new BigDecimal("100.00")));
    }

    @Test
    void sellReturnWithBarcodeGraphicAndMobilePaymentLowersTheRevenue() {
        initialize();
        // The return uses a service domain with an account number instead of the trading domain.
        ServiceDomainView domain = new ServiceDomainView();
        domain.setAccountNumber("ЛС-77");
        core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL_RETURN, domain);
        core.tradeOperation().addCommodity(new BigDecimal("45.00"), BigDecimal.ONE, "Услуга", null, 3, null, null, null,
                null, null, null, null);
        core.tradeOperation().addBarcode("4600000000008", BarcodeTypeView.EAN13);
        // The graphic bytes must come back unchanged in the closed document.
        core.tradeOperation().addGraphic(new byte[]{1, 2, 3});
        core.tradeOperation().addExtensionOptions("buyer@mail.kz", "+77010000000", "987654321098");

        TradeOperationDocumentView document = core.tradeOperation().close(null,
                set(new PaymentView(PaymentTypeView.MOBILE, new BigDecimal("45.00"))), null, null, null);

        assertThat(document.getType()).isEqualTo(TradeOperationTypeView.SELL_RETURN);
        assertThat(lines(document)).contains("ВОЗВР. ПРОДАЖИ                    #1", "ФП                        1000000001",
                "ИТОГ        =45.00", " МОБИЛЬНЫМИ                   =45.00");
        // The EAN-13 code added by the test comes first and the QR code added at close comes last.
        assertThat(document.getEntries()).filteredOn(BarcodeDocumentEntryView.class::isInstance)
                .extracting(x -> ((BarcodeDocumentEntryView) x).getType()).containsExactly(BarcodeTypeView.EAN13, BarcodeTypeView.QRCODE);
        assertThat(document.getEntries()).filteredOn(GraphicDocumentEntryView.class::isInstance).singleElement()
                .extracting(x -> ((GraphicDocumentEntryView) x).getData()).isEqualTo(new byte[]{1, 2, 3});
        // A sell return subtracts its amount, so revenue in this fresh shift is −45.00.
        assertThat(shiftAccumulations(ShiftAccumulationTypeView.REVENUE)).singleElement()
                .extracting(BaseShiftAccumulationView::getSum).asInstanceOf(BIG_DECIMAL).isEqualByComparingTo("-45.00");
    }

    @Test
    void cancelDropsTheOpenReceiptAndItsAccumulations() {
        initialize();
        // Opening a purchase sets the OPEN_BUY mode; cancelling drops the receipt and its
        // accumulations and the mode goes back to a closed shift.
        core.tradeOperation().open(PASSWORD, TradeOperationTypeView.BUY, new TradingDomainView());
        core.tradeOperation().addCommodity(new BigDecimal("10.00"), BigDecimal.ONE, "Товар", null, 1, null, null, null,
                null, null, null, null);
        assertThat(core.service().getState().getMode()).isEqualTo(ModeView.OPEN_BUY);

        core.tradeOperation().cancel();

        assertThat(core.service().getState().getMode()).isEqualTo(ModeView.SHIFT_CLOSED);
        assertThat(core.service().getTradeOperationAccumulations(set(TradeOperationAccumulationTypeView.values())).getAccumulations()).isEmpty();
    }

    @Test
    void refusals() {
        initialize();
        // Before open the mode is SHIFT_CLOSED, so adding a commodity is refused.
        assertRefusal(() -> core.tradeOperation().addCommodity(BigDecimal.TEN, BigDecimal.ONE, "Товар", null, 1, null, null, null,
                null, null, null, null), "Команда не поддерживается в данном режиме. Текущий режим: SHIFT_CLOSED");
        assertRefusal(() -> core.tradeOperation().open(999, TradeOperationTypeView.SELL, new TradingDomainView()),
                "По переданному паролю оператор не найден");

        core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView());
        // Each refused addCommodity leaves the receipt as it was: section 99, tax group 9 and an
        // empty name all fail validation.
        assertRefusal(() -> core.tradeOperation().addCommodity(BigDecimal.TEN, BigDecimal.ONE, "Товар", null, 99, null, null, null,
                null, null, null, null), "По переданному номеру секция не найдена");
        assertRefusal(() -> core.tradeOperation().addCommodity(BigDecimal.TEN, BigDecimal.ONE, "Товар", null, 1, null, null, null,
                null, null, set(9), null), "По переданному номеру налоговая группа не найдена");
        assertRefusal(() -> core.tradeOperation().addCommodity(BigDecimal.TEN, BigDecimal.ONE, "", null, 1, null, null, null,
                null, null, null, null), "Наименование позиции не может быть пустым");
        core.tradeOperation().addCommodity(BigDecimal.TEN, BigDecimal.ONE, "Товар", null, 1, null, null, null, null, null, null, null);
        // 9.99 falls short of the 10.00 total, so close is refused and the receipt stays open with
        // only the one accepted commodity, as the subtotal shows.
        assertRefusal(() -> core.tradeOperation().close(null, set(new PaymentView(PaymentTypeView.CASH, new BigDecimal("9.99"))),
                null, null, null), "Сумма всех платежей меньше итога по чеку");

        assertThat(core.tradeOperation().subTotal()).isEqualByComparingTo("10.00");
    }

    private static void assertRefusal(ThrowingCallable call, String message) {
        // Only the start of the message is compared, so any text after the expected part is
        // ignored.
        var exception = refusal(call);
        assertThat(exception.getError()).isEqualTo(Error.ERR_800);
        assertThat(exception.getMessage()).startsWith(message);
    }

    private List<BaseShiftAccumulationView> shiftAccumulations(ShiftAccumulationTypeView... types) {
        // Requests the given shift accumulation types in one call.
        return core.service().getShiftAccumulations(set(types)).getAccumulations();
    }

    private static List<String> lines(TradeOperationDocumentView document) {
        // Trailing padding is stripped so expected lines need no spaces at the end; leading
        // spaces, as before payment names, are kept.
        return document.getEntries().stream().filter(StringDocumentEntryView.class::isInstance)
                .map(x -> ((StringDocumentEntryView) x).getData().stripTrailing()).collect(Collectors.toList());
    }

    /**
     * Builds a mutable HashSet from the arguments; SafeVarargs silences the generic varargs
     * warning and is allowed because the method is static.
     */
    @SafeVarargs
    private static <T> HashSet<T> set(T... values) {
        return new HashSet<>(Arrays.asList(values));
    }
}
