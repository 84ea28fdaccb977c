/*
 * Exercises cash deposits and withdrawals, X and Z reports and document copies through the core's
 * facade, checking printed lines, shift state and shift accumulations. Each test starts from
 * initialize() and drives the core through the helpers at the bottom: sell runs one full receipt,
 * accumulations and cash read shift totals, and lines flattens a document to strings.
 * forgetDocumentsOfShift edits the encrypted store directly and replaces the core field with a
 * newly started core, so it must run after the documents it deletes were written. duplicated
 * checks and strips the banners every copy carries.
 */
package com.mivano.neofiscal.nfd.facade.jobs;

import com.mivano.neofiscal.nfd.facade.views.PaymentView;
import com.mivano.neofiscal.nfd.facade.views.StateView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.BaseShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.MoneyPlacementShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.documents.BaseDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.MoneyPlacementDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.ReportDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.StringDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.domain.TradingDomainView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.MoneyPlacementTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.PaymentTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ReportTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ShiftAccumulationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

class MoneyAndReportsJobTest extends JobTestBase {

    @Test
    void depositAndWithdrawalAreRegisteredAndMoveTheCashInTheDrawer() {
        initialize();

        // Deposit and withdrawal share the continuous document counter, so they print as #1 and
        // #2, and the drawer ends at 1000.00 − 300.50 = 699.50.
        MoneyPlacementDocumentView deposit = core.moneyPlacement().deposit(PASSWORD, new BigDecimal("1000.00"));
        MoneyPlacementDocumentView withdrawal = core.moneyPlacement().withdrawal(PASSWORD, new BigDecimal("300.50"));

        assertThat(deposit.getType()).isEqualTo(MoneyPlacementTypeView.DEPOSIT);
        assertThat(lines(deposit)).contains("ВНЕСЕНИЕ                          #1", "ИТОГ       1000.00");
        assertThat(withdrawal.getType()).isEqualTo(MoneyPlacementTypeView.WITHDRAWAL);
        assertThat(lines(withdrawal)).contains("ВЫПЛАТА                           #2", "ИТОГ        300.50");
        assertThat(cash()).isEqualByComparingTo("699.50");
        // Sums are rescaled to two places because tuple equality uses BigDecimal.equals, which
        // treats 1000 and 1000.00 as different values.
        assertThat(accumulations(ShiftAccumulationTypeView.MONEY_PLACEMENT))
                .extracting(x -> ((MoneyPlacementShiftAccumulationView) x).getType(),
                        x -> ((MoneyPlacementShiftAccumulationView) x).getCount(), x -> x.getSum().setScale(2))
                .containsExactlyInAnyOrder(tuple(MoneyPlacementTypeView.DEPOSIT, 1L, new BigDecimal("1000.00")),
                        tuple(MoneyPlacementTypeView.WITHDRAWAL, 1L, new BigDecimal("300.50")));
    }

    @Test
    void xReportAfterTwoReceiptsShowsTheirTotals() {
        initialize();
        // One cash sale of 2 × 100.00 in section 1 and one card sale of 50.50 in section 2; only
        // the cash payment reaches the drawer, hence 200.00 in cash against 250.50 revenue.
        sell("Хлеб", "100.00", "2", 1, PaymentTypeView.CASH, "200.00");
        sell("Молоко", "50.50", "1", 2, PaymentTypeView.CARD, "50.50");

        ReportDocumentView report = core.report().x(PASSWORD);

        assertThat(report.getType()).isEqualTo(ReportTypeView.X_REPORT);
        // The tax lines follow 12% VAT included in the price: 250.50 × 12 / 112 = 26.839…, rounded
        // to 26.84, which leaves 223.66 net.
        assertThat(lines(report)).contains(
                "             X-ОТЧЕТ                ",
                "              СМЕНА №1              ",
                "ДАТА ЗАКРЫТИЯ          СМЕНА ОТКРЫТА",
                "             СЕКЦИЯ '1'             ",
                "0001 ПРОДАЖ                   200.00",
                "             СЕКЦИЯ '2'             ",
                "0001 ПРОДАЖ                    50.50",
                "ПРОДАЖ                    12.00% НДС",
                "Итоговая сумма                250.50",
                "Без учета налога              223.66",
                "Налог                          26.84",
                "ПРОДАЖ                          0002",
                "0002                          250.50",
                "0001 Наличными                200.00",
                "0001 Платежной картой          50.50",
                "НАЛИЧНЫХ В КАССЕ              200.00",
                "ВЫРУЧКА                       250.50");
        // An X report only prints totals, so the shift stays open.
        assertThat(core.service().getState().getMode()).isEqualTo(ModeView.SHIFT_OPEN);
    }

    @Test
    void zReportClosesTheShiftWithdrawsTheCashAndTheNextReceiptOpensTheNextShift() {
        initialize();
        // The Z report withdraws all cash, the 1000.00 deposit plus the 200.00 cash sale, which is
        // why the amount after the withdrawal count is 1200.00 while the drawer line reads 0.00.
        core.moneyPlacement().deposit(PASSWORD, new BigDecimal("1000.00"));
        sell("Хлеб", "100.00", "2", 1, PaymentTypeView.CASH, "200.00");

        ReportDocumentView report = core.report().z(PASSWORD);

        assertThat(report.getType()).isEqualTo(ReportTypeView.Z_REPORT);
        List<String> lines = lines(report);
        assertThat(lines).contains("             Z-ОТЧЕТ                ", "              СМЕНА №1              ",
                "НАЛИЧНЫХ В КАССЕ                0.00", "ВЫРУЧКА                       200.00");
        // The amount line sits directly after the withdrawal count line, so it is found by its
        // position and not by its text.
        assertThat(lines.subList(lines.indexOf("ВЫПЛАТ                          0001"), lines.size())).element(1)
                .isEqualTo("0001                         1200.00");
        StateView closed = core.service().getState();
        assertThat(closed.getMode()).isEqualTo(ModeView.SHIFT_CLOSED);
        assertThat(closed.getShiftNumber()).isEqualTo(1);
        // After closing, drawer and revenue are back to zero and TOTAL accumulations are gone, but
        // the shift number stays 1 until a new shift is opened.
        assertThat(cash()).isZero();
        assertThat(accumulations(ShiftAccumulationTypeView.REVENUE).get(0).getSum()).isZero();
        assertThat(accumulations(ShiftAccumulationTypeView.TOTAL)).isEmpty();

        // The first receipt after a Z report opens shift 2 by itself, with only its own 100.00 in
        // the drawer.
        sell("Хлеб", "100.00", "1", 1, PaymentTypeView.CASH, "100.00");
        StateView opened = core.service().getState();
        assertThat(opened.getMode()).isEqualTo(ModeView.SHIFT_OPEN);
        assertThat(opened.getShiftNumber()).isEqualTo(2);
        assertThat(cash()).isEqualByComparingTo("100.00");
    }

    @Test
    void documentCopyMatchesTheOriginalStoredOrNot() throws Exception {
        initialize();
        List<String> original = lines(sell("Хлеб", "100.00", "2", 1, PaymentTypeView.CASH, "200.00"));

        // The copy must print the same lines as the original, first while the document is in the
        // local store and again after its rows were deleted.
        assertThat(duplicated(core.service().getDocumentCopy(PASSWORD, 1L))).isEqualTo(original);

        forgetDocumentsOfShift(1);
        assertThat(duplicated(core.service().getDocumentCopy(PASSWORD, 1L))).isEqualTo(original);
    }

    @Test
    void zReportCopyOfAClosedShiftComesFromTheNode() throws Exception {
        initialize();
        sell("Хлеб", "100.00", "2", 1, PaymentTypeView.CASH, "200.00");
        // Shift 1 is closed and then all its documents, the Z report included, are deleted
        // locally, so the copy requested next cannot be read from the local store.
        core.report().z(PASSWORD);
        forgetDocumentsOfShift(1);

        ReportDocumentView copy = core.service().getZReportDocumentCopy(PASSWORD, 1);

        assertThat(copy.getType()).isEqualTo(ReportTypeView.Z_REPORT);
        List<String> lines = duplicated(copy);
        // Without a deposit the Z report withdraws only the 200.00 cash sale, and its tax is
        // 200.00 × 12 / 112 = 21.428…, printed as 21.43.
        assertThat(lines).contains("             Z-ОТЧЕТ                ", "              СМЕНА №1              ",
                "0001 ПРОДАЖ                   200.00", "Налог                          21.43",
                "Наличными                     200.00", "НАЛИЧНЫХ В КАССЕ                0.00",
                "ВЫРУЧКА                       200.00");
        assertThat(lines.subList(lines.indexOf("ВЫПЛАТ                          0001"), lines.size())).element(1)
                .isEqualTo("0001                          200.00");
    }

    @Test
    void refusals() {
        initialize();
        // A zero amount is refused with code 800 before anything is registered.
        var zero = refusal(() -> core.moneyPlacement().deposit(PASSWORD, BigDecimal.ZERO));
        assertThat(zero.getCode()).isEqualTo(800);
        assertThat(zero.getMessage()).isEqualTo("Сумма служебной операции должна быть больше нуля");

        core.moneyPlacement().deposit(PASSWORD, new BigDecimal("100.00"));
        // Withdrawing 100.01 from a 100.00 drawer would make the cash total negative, so it is
        // refused; the drawer and the continuous number, which only the deposit advanced, stay
        // unchanged.
        var aboveDrawer = refusal(() -> core.moneyPlacement().withdrawal(PASSWORD, new BigDecimal("100.01")));
        assertThat(aboveDrawer.getCode()).isEqualTo(800);
        assertThat(aboveDrawer.getMessage()).isEqualTo("Сумма накоплений по денежной наличности в смене не может быть меньше нуля");
        assertThat(cash()).isEqualByComparingTo("100.00");
        assertThat(core.service().getState().getContinuousDocumentNumber()).isEqualTo(1);

        // Unknown document numbers and unknown shift numbers give the same refusal text.
        var unknownDocument = refusal(() -> core.service().getDocumentCopy(PASSWORD, 99L));
        assertThat(unknownDocument.getCode()).isEqualTo(800);
        assertThat(unknownDocument.getMessage()).isEqualTo("По переданному номеру документ не найден");
        var unknownShift = refusal(() -> core.service().getZReportDocumentCopy(PASSWORD, 7));
        assertThat(unknownShift.getCode()).isEqualTo(800);
        assertThat(unknownShift.getMessage()).isEqualTo("По переданному номеру документ не найден");
    }

    /**
     * Registers one sale with a single commodity in tax group 1 and a single payment and returns
     * the closed document; price, quantity and paid amount are parsed from strings, so a written
     * scale such as 100.00 is kept.
     */
    private BaseDocumentView sell(String name, String price, String quantity, int section, PaymentTypeView payment, String paid) {
        core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView());
        core.tradeOperation().addCommodity(new BigDecimal(price), new BigDecimal(quantity), name, 1L, section, null, null, null,
                null, null, new HashSet<>(Set.of(1)), null);
        return core.tradeOperation().close(null, new HashSet<>(Set.of(new PaymentView(payment, new BigDecimal(paid)))), null, null, null);
    }

    /**
     * Asks for a single accumulation type and returns the list the core builds for it.
     */
    private List<BaseShiftAccumulationView> accumulations(ShiftAccumulationTypeView type) {
        return core.service().getShiftAccumulations(new HashSet<>(Set.of(type))).getAccumulations();
    }

    /**
     * Drawer cash is the first CASH_SUM accumulation; an empty list would fail with an index error
     * instead of reading as zero.
     */
    private BigDecimal cash() {
        return accumulations(ShiftAccumulationTypeView.CASH_SUM).get(0).getSum();
    }

    /** Removes the shift's documents from the local store, as the cleanup of synchronized documents does. */
    private void forgetDocumentsOfShift(int shiftNumber) throws Exception {
        // The core is closed before the store is opened directly and a new core is started
        // afterwards, so the calls that follow read the edited store.
        core.close();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:file:" + folder.resolve("data/Storage.db")
                + "?cipher=sqlcipher&key=DATABASE_KEY_PLACEHOLDER&kdf_iter=256000&fast_kdf_iter=2&hmac_use=1&hmac_pgno=1"
                + "&hmac_salt_mask=0x3a&legacy=4&legacy_page_size=4096&kdf_algorithm=2&hmac_algorithm=2&plaintext_header_size=0")) {
            // Entries go first: their subquery finds the document ids through the document rows,
            // which are deleted only by the next statement.
            connection.createStatement().executeUpdate("DELETE FROM documentEntry WHERE document_id IN "
                    + "(SELECT id FROM document WHERE shiftNumber = " + shiftNumber + ")");
            // Requiring a positive count makes the test fail if the shift had no documents to
            // remove, instead of passing with nothing deleted.
            assertThat(connection.createStatement().executeUpdate("DELETE FROM document WHERE shiftNumber = " + shiftNumber))
                    .isPositive();
        }
        core = startCore();
    }

    /** The lines of a copy between its two "duplicate" banners. */
    private static List<String> duplicated(BaseDocumentView copy) {
        // The banner is a star line, the duplicate title and another star line, each 36 characters
        // wide; it is asserted at both ends and the lines between are returned as a view of the
        // list.
        List<String> lines = lines(copy);
        List<String> banner = List.of("*".repeat(36), "              ДУБЛИКАТ              ", "*".repeat(36));
        assertThat(lines.subList(0, 3)).isEqualTo(banner);
        assertThat(lines.subList(lines.size() - 3, lines.size())).isEqualTo(banner);
        return lines.subList(3, lines.size() - 3);
    }

    private static List<String> lines(BaseDocumentView document) {
        // Non-text entries, such as barcodes, become their class simple name, so they keep their
        // place and a copy can still be compared line by line with its original.
        return document.getEntries().stream().map(entry -> entry instanceof StringDocumentEntryView
                ? ((StringDocumentEntryView) entry).getData() : entry.getClass().getSimpleName()).collect(Collectors.toList());
    }
}
