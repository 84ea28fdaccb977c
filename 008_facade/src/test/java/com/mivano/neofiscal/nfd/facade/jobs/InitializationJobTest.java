/*
 * Tests register initialization through Core against the FSCNodeStandIn server that JobTestBase
 * starts. A perform followed by a confirm takes the register out of INITIAL mode, and the change
 * survives a restart. A confirm out of order, a wrong token, an unknown password, a repeated
 * perform and a changed hardware footprint are each refused with a ValidationException.
 */
package com.mivano.neofiscal.nfd.facade.jobs;

import com.mivano.neofiscal.nfd.facade.views.InitializationView;
import com.mivano.neofiscal.nfd.facade.views.StateView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModeView;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class InitializationJobTest extends JobTestBase {

    @Test
    void performAndConfirmInitializeTheRegisterForGoodAndAcrossARestart() {
        InitializationView performed = core.initialization().perform(TOKEN, PASSWORD);
        assertThat(performed.getRnm()).isEqualTo("010101010101");
        assertThat(performed.getCashDeskCode()).isEqualTo("100001");

        core.initialization().confirm(PASSWORD);

        StateView state = core.service().getState();
        assertThat(state.getMode()).isNotEqualTo(ModeView.INITIAL);
        assertThat(core.service().getInitializationInfo().getSerialNumber()).isEqualTo("NFD00000001");

        // Restarting on the same folder shows the initialization was stored in the database and
        // not only held in memory.
        core.close();
        core = startCore();
        assertThat(core.service().getState().getMode()).isNotEqualTo(ModeView.INITIAL);
        assertThat(core.service().getInitializationInfo().getTaxPayer()).isEqualTo(performed.getTaxPayer());
    }

    @Test
    void refusals() throws Exception {
        // A confirm before any perform is refused, as is a perform with password 999, which
        // matches no operator.
        assertThat(refusal(() -> core.initialization().confirm(PASSWORD)).getMessage()).contains("оператор не найден");
        assertThat(refusal(() -> core.initialization().perform("WRONG-TOKEN", PASSWORD)).getMessage())
                .contains("110 - Неверный токен инициализации");
        assertThat(refusal(() -> core.initialization().perform(TOKEN, 999)).getMessage()).contains("оператор не найден");

        // Once the register is initialized, a second perform is refused because the mode no longer
        // allows it.
        initialize();
        assertThat(refusal(() -> core.initialization().perform(TOKEN, PASSWORD)).getMessage())
                .contains("Команда не поддерживается в данном режиме");

        core.close();
        // After close, the file is opened directly over JDBC with its SQLCipher parameters and the
        // stored hardwareFootprint is changed, so the next start sees a different computer and is
        // refused.
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:file:" + folder.resolve("data/Storage.db")
                + "?cipher=sqlcipher&key=DATABASE_KEY_PLACEHOLDER&kdf_iter=256000&fast_kdf_iter=2&hmac_use=1&hmac_pgno=1"
                + "&hmac_salt_mask=0x3a&legacy=4&legacy_page_size=4096&kdf_algorithm=2&hmac_algorithm=2&plaintext_header_size=0")) {
            connection.createStatement().executeUpdate("UPDATE kkm SET hardwareFootprint = 'another computer'");
        }
        assertThat(refusal(this::startCore).getMessage()).contains("Уникальный идентификатор компьютера не совпадает");
    }
}
