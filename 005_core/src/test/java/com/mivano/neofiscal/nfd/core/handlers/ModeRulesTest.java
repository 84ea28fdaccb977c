/*
 * Checks how the KKM mode is worked out and enforced: one test stores a mode in the state and runs
 * SubTotalHandler through a CoreContext wired as the core wires it, the other traces
 * ModeUtils.getMode over a shift's lifetime and over the trade operation types. The repository and
 * context are built once and shared, so a mode set by one test stays in the database until it is
 * changed.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.TempSqliteRepository;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContextBuilder;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.SubTotalHandler;
import com.mivano.neofiscal.nfd.core.providers.DateTimeProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.core.utils.ModeUtils;
import com.mivano.neofiscal.nfd.domain.entities.Shift;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;

import java.nio.file.Path;
import java.time.OffsetDateTime;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class ModeRulesTest {

    @TempDir
    static Path folder;

    static Repository repository;
    static CoreContext context;

    @BeforeAll
    static void buildContextAsCoreDoes() {
        repository = TempSqliteRepository.create(folder);
        // DateTimeProvider is a functional interface here, returning the system time on each call.
        DateTimeProvider dateTimeProvider = OffsetDateTime::now;
        // Each registration is a factory that receives the registry, so StateProvider and
        // TradeOperationAccumulationProvider get the Repository and DateTimeProvider registered
        // above.
        context = CoreContextBuilder
                .configure(registry -> registry
                        .register(Repository.class, x -> repository)
                        .register(DateTimeProvider.class, x -> dateTimeProvider)
                        .register(StateProvider.class, x -> new StateProvider(x.get(Repository.class), x.get(DateTimeProvider.class)))
                        .register(TradeOperationAccumulationProvider.class, x -> new TradeOperationAccumulationProvider(x.get(Repository.class))))
                .build();
    }

    @Test
    void receiptCommandIsRefusedOutsideAnOpenReceipt() {
        SubTotalHandler subTotal = new SubTotalHandler(context);
        // SubTotal is a receipt command, so the closed-shift mode must refuse it.
        setMode(Mode.SHIFT_CLOSED);

        // the facade (BaseFacade) turns this AssertionError into ValidationException(Error.parse(message))
        assertThatThrownBy(() -> repository.executeAsSingle(() -> subTotal.execute(Nothing.Instance)))
                .isInstanceOf(AssertionError.class)
                .hasMessageContaining("Текущий режим: SHIFT_CLOSED")
                .satisfies(refusal -> assertThat(Error.parse(refusal.getMessage())).isEqualTo(Error.ERR_800));

        // With a receipt mode set and nothing registered in the new database, the subtotal comes
        // back as zero.
        setMode(Mode.OPEN_SELL);
        assertThat(repository.executeAsSingle(() -> subTotal.execute(Nothing.Instance))).isZero();
    }

    @Test
    void modeFollowsTheShiftAndTheReceiptType() {
        OffsetDateTime opened = OffsetDateTime.parse("2024-03-01T09:00:00+05:00");
        Shift shift = new Shift();

        // A null shift and a shift that was never opened both count as closed.
        assertThat(ModeUtils.getMode(null, opened)).isEqualTo(Mode.SHIFT_CLOSED);
        assertThat(ModeUtils.getMode(shift, opened)).isEqualTo(Mode.SHIFT_CLOSED);
        shift.setOpeningDateTime(opened);
        // Exactly 24 hours after opening is still open because isAfter is strict; one second more
        // gives SHIFT_EXPIRED.
        assertThat(ModeUtils.getMode(shift, opened.plusHours(24))).isEqualTo(Mode.SHIFT_OPEN);
        assertThat(ModeUtils.getMode(shift, opened.plusHours(24).plusSeconds(1))).isEqualTo(Mode.SHIFT_EXPIRED);
        // Once a closing time is set, the shift is closed however long it lasted.
        shift.setClosingDateTime(opened.plusHours(8));
        assertThat(ModeUtils.getMode(shift, opened.plusHours(9))).isEqualTo(Mode.SHIFT_CLOSED);

        assertThat(ModeUtils.getMode(TradeOperationType.SELL)).isEqualTo(Mode.OPEN_SELL);
        assertThat(ModeUtils.getMode(TradeOperationType.BUY)).isEqualTo(Mode.OPEN_BUY);
        assertThat(ModeUtils.getMode(TradeOperationType.SELL_RETURN)).isEqualTo(Mode.OPEN_SELL_RETURN);
        assertThat(ModeUtils.getMode(TradeOperationType.BUY_RETURN)).isEqualTo(Mode.OPEN_BUY_RETURN);
    }

    /**
     * Runs in its own execution, so the handler call that follows reads the new mode from the
     * database.
     */
    private static void setMode(Mode mode) {
        repository.executeAsSingle(() -> {
            StateProvider stateProvider = context.get(StateProvider.class);
            // The mode is changed on the object that save returns, after the save call, so the
            // stored value depends on that object staying tied to the execution.
            stateProvider.save(stateProvider.get()).setMode(mode);
        });
    }
}
