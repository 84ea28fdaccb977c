/*
 * Base for job tests: each test gets a new FSCNodeStandIn on a free local port with TOKEN set,
 * plus a Core in its own temp folder, and both are stopped after the test. Keys are made once per
 * class by a bash script, and helpers initialize the register and capture expected refusals.
 */
package com.mivano.neofiscal.nfd.facade.jobs;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.facade.Core;
import com.mivano.neofiscal.nfd.facade.CoreConfiguration;
import com.mivano.neofiscal.nfd.facade.entities.OnlineRegistrationTimeouts;
import com.mivano.neofiscal.stubs.fscnode.FSCNodeStandIn;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.Properties;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowableOfType;

/** A Core on a fresh database against an FSCNode stand-in of its own, both on this machine. */
abstract class JobTestBase {
    static final String TOKEN = "TEST-TOKEN";
    /**
     * The operator password passed to perform and confirm.
     */
    static final int PASSWORD = 1;

    @TempDir
    static Path keys;

    /**
     * Created per test, so each Core starts on an empty database.
     */
    @TempDir
    Path folder;

    FSCNodeStandIn node;
    Core core;

    @BeforeAll
    static void makeKeys() throws Exception {
        Process process = new ProcessBuilder("bash", "../stubs/keys/make-keys.sh", keys.toString(), "nfd", "123456")
                .inheritIO().start();
        assertThat(process.waitFor()).isZero();
    }

    @BeforeEach
    void startNodeAndCore() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("token", TOKEN);
        node = FSCNodeStandIn.start("http://127.0.0.1:" + freePort() + "/FSCNode", settings);
        core = startCore();
    }

    @AfterEach
    void stop() {
        core.close();
        node.stop();
    }

    /**
     * Not annotated, so a test can call it again to restart on the same folder and node; the
     * database sits at data/Storage.db in the test's temp folder.
     */
    Core startCore() {
        return new Core(new CoreConfiguration(folder.resolve("data/Storage.db").toString(),
                new CryptoParameters().setKeystorePath(keys.toString()).setCAStorePath(keys.toString())
                        .setDefaultKeyUID("nfd").setDefaultPIN("123456"),
                new OnlineRegistrationTimeouts(5000, 5000, 5000, 5000, 300),
                new FSCNodeServiceClientConfiguration(node.getAddress(), 5000, 15000, false)));
    }

    /**
     * Perform must come before confirm, since a confirm on its own is refused.
     */
    void initialize() {
        core.initialization().perform(TOKEN, PASSWORD);
        core.initialization().confirm(PASSWORD);
    }

    /**
     * A call that throws nothing fails the non-null check; otherwise the ValidationException is
     * returned so its message can be checked.
     */
    static ValidationException refusal(ThrowingCallable call) {
        ValidationException exception = catchThrowableOfType(call, ValidationException.class);
        assertThat(exception).as("a ValidationException").isNotNull();
        return exception;
    }

    private static int freePort() throws Exception {
        // Port 0 asks the OS for a free port, which is read before the socket closes and frees it
        // for the node.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
