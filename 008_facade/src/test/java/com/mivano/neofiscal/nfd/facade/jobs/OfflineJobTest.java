/*
 * Checks the background tasks that work with the fiscal node: sending the offline queue, deleting
 * old synchronized documents, refreshing the blocked status and ending an expired offline period.
 * Tests stop, restart or reconfigure the node, then poll the core's state or the encrypted store
 * through await until a task has run. Direct updates to the store are made while the core is
 * closed, and a new core is started afterwards so that it reads them.
 */
package com.mivano.neofiscal.nfd.facade.jobs;

import com.mivano.neofiscal.nfd.facade.views.PaymentView;
import com.mivano.neofiscal.nfd.facade.views.StateView;
import com.mivano.neofiscal.nfd.facade.views.documents.BaseDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.StringDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.domain.TradingDomainView;
import com.mivano.neofiscal.nfd.facade.views.enums.ConnectionModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.PaymentTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ServerStatusView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.StoreDocumentsForNumberOfShiftsSettingView;
import com.mivano.neofiscal.stubs.fscnode.FSCNodeStandIn;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/** The background tasks start 5 s after the initialization is confirmed or the Core starts (TaskSchedulerFacade.start). */
class OfflineJobTest extends JobTestBase {

    @Test
    void receiptClosesOfflineWhileTheNodeIsDownAndTheQueueTaskSendsItWhenTheNodeIsBack() throws Exception {
        initialize();
        // With the node down the receipt still closes, but with an offline fiscal sign, and its
        // registration waits as one queue row.
        node.stop();

        assertThat(text(sell("150.00"))).contains("ПРОДАЖА                           #1", "ФП                     1(автономный)");
        StateView state = core.service().getState();
        assertThat(state.getMode()).isEqualTo(ModeView.SHIFT_OPEN);
        assertThat(state.getConnectionMode()).isEqualTo(ConnectionModeView.OFFLINE);
        assertThat(column("SELECT type FROM synchronizationQueue")).containsExactly("REGISTER_OPERATION");

        // Once the node is back the queue task sends the row; when the connection reads online the
        // queue is empty and the copy shows the fiscal sign the node assigned.
        node.restart();
        await(() -> core.service().getState().getConnectionMode() == ConnectionModeView.ONLINE);
        assertThat(column("SELECT type FROM synchronizationQueue")).isEmpty();
        assertThat(text(core.service().getDocumentCopy(PASSWORD, 1L))).contains("ФП                        1000000001");
    }

    @Test
    void cleanupTaskRemovesTheSynchronizedDocumentsOfShiftsOlderThanTheSetting() throws Exception {
        initialize();
        // Two shifts are produced, a sale and a Z report in shift 1 and then a sale that opens
        // shift 2, and every document is already synchronized.
        sell("100.00");
        core.report().z(PASSWORD);
        sell("50.00");
        core.programming().editSettingEntity(PASSWORD, new StoreDocumentsForNumberOfShiftsSettingView(1));
        // The columns are concatenated in SQLite so each row becomes one comparable string such as
        // "1 ReportDocument 1".
        String documents = "SELECT shiftNumber || ' ' || discriminator || ' ' || synchronizedWithFsc FROM document ORDER BY id";
        assertThat(column(documents)).containsExactly("1 TradeOperationDocument 1", "1 ReportDocument 1", "2 TradeOperationDocument 1");

        core.close();
        // Restarting the core starts the tasks again, and the cleanup keeps only the last shift,
        // which leaves just the shift 2 sale.
        core = startCore();
        await(() -> column(documents).size() == 1);
        assertThat(column(documents)).containsExactly("2 TradeOperationDocument 1");
    }

    @Test
    void settingsTaskUnblocksTheRegisterWhenTheNodeAnswers() throws Exception {
        initialize();
        core.close();
        // The blocked status is written straight into the state row while the core is closed, so
        // the restarted core starts blocked and refuses to open a receipt.
        execute("UPDATE state SET serverStatus = 'BLOCKED'");
        core = startCore();
        assertThat(core.service().getState().getServerStatus()).isEqualTo(ServerStatusView.BLOCKED);
        assertThat(refusal(() -> core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView()))
                .getMessage()).contains("Операция запрещена, ККМ находится в заблокированном состоянии.");

        // The settings task gets an answer from the node and clears the block, after which a
        // receipt opens again.
        await(() -> core.service().getState().getServerStatus() == ServerStatusView.UNBLOCKED);
        core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView());
    }

    @Test
    void settingsTaskBlocksTheRegisterWhenTheNodeAnswers371() throws Exception {
        // The node is restarted with the blocked flag; right after initialization the register is
        // still unblocked, until the settings task runs.
        restartNode("blocked", "true");
        initialize();
        assertThat(core.service().getState().getServerStatus()).isEqualTo(ServerStatusView.UNBLOCKED);

        await(() -> core.service().getState().getServerStatus() == ServerStatusView.BLOCKED);
        assertThat(refusal(() -> core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView()))
                .getMessage()).contains("Операция запрещена, ККМ находится в заблокированном состоянии.");
    }

    @Test
    void offlinePeriodExpiresAfterTheAllowedPeriodUntilTheQueueIsSent() throws Exception {
        // With an allowed offline period of zero, the first offline sale already expires it, and
        // that mode refuses new receipts.
        restartNode("allowedOfflinePeriod", "0");
        initialize();
        node.stop();

        sell("10.00");
        assertThat(core.service().getState().getMode()).isEqualTo(ModeView.OFFLINE_PERIOD_EXPIRED);
        assertThat(refusal(() -> core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView()))
                .getMessage()).contains("Команда не поддерживается в данном режиме. Текущий режим: OFFLINE_PERIOD_EXPIRED");

        node.restart();
        // Sending the queued sale returns the mode to an open shift with an online connection.
        await(() -> core.service().getState().getMode() == ModeView.SHIFT_OPEN);
        assertThat(core.service().getState().getConnectionMode()).isEqualTo(ConnectionModeView.ONLINE);
    }

    /** Starts the node again at its address with one setting more, and a Core against it. */
    private void restartNode(String key, String value) {
        // The core is closed before the node stops and started only after the node runs again at
        // the same address; the settings passed hold the token and the one extra key.
        core.close();
        node.stop();
        Properties settings = new Properties();
        settings.setProperty("token", TOKEN);
        settings.setProperty(key, value);
        node = FSCNodeStandIn.start(node.getAddress(), settings);
        core = startCore();
    }

    private BaseDocumentView sell(String price) {
        // One unit at the given price, paid in cash with the exact amount, so no change is due.
        BigDecimal sum = new BigDecimal(price);
        core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView());
        core.tradeOperation().addCommodity(sum, BigDecimal.ONE, "Хлеб", 1L, 1, null, null, null, null, null, null, null);
        return core.tradeOperation().close(null, new HashSet<>(Set.of(new PaymentView(PaymentTypeView.CASH, sum))), null, null, null);
    }

    private static String text(BaseDocumentView document) {
        // Joins only the text entries with line breaks, so contains can match whole printed lines
        // as substrings.
        return document.getEntries().stream().filter(StringDocumentEntryView.class::isInstance)
                .map(entry -> ((StringDocumentEntryView) entry).getData()).collect(Collectors.joining("\n"));
    }

    /** Waits (at most 20 s) for the first run of a task. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is polled every 250 ms; the deadline is checked only after a false result,
        // so a condition that turns true on the last poll still passes.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertThat(System.currentTimeMillis()).as("the task ran in time").isLessThan(deadline);
            Thread.sleep(250);
        }
    }

    private List<String> column(String query) {
        // Each call opens its own connection; checked exceptions are wrapped so the method can be
        // used inside a BooleanSupplier, which cannot throw them.
        try (Connection connection = connect(); ResultSet result = connection.createStatement().executeQuery(query)) {
            List<String> values = new ArrayList<>();
            while (result.next()) {
                values.add(result.getString(1));
            }
            return values;
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    /**
     * Its one use runs while the core is closed, so the update is already in place when the next
     * core starts.
     */
    private void execute(String update) throws Exception {
        try (Connection connection = connect()) {
            connection.createStatement().executeUpdate(update);
        }
    }

    /**
     * Opens the store file under the test folder, the same data/Storage.db whose documents and
     * queue the tests read.
     */
    private Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:sqlite:file:" + folder.resolve("data/Storage.db")
                + "?cipher=sqlcipher&key=DATABASE_KEY_PLACEHOLDER&kdf_iter=256000&fast_kdf_iter=2&hmac_use=1&hmac_pgno=1"
                + "&hmac_salt_mask=0x3a&legacy=4&legacy_page_size=4096&kdf_algorithm=2&hmac_algorithm=2&plaintext_header_size=0");
    }
}
