/*
 * Checks that a Core built on a fresh database in a temp folder starts in INITIAL mode, and that
 * close stops the threads its task scheduler started. Those threads are found by comparing the
 * JVM's live threads before and after the scheduler starts.
 */
package com.mivano.neofiscal.nfd.facade;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.facade.entities.OnlineRegistrationTimeouts;
import com.mivano.neofiscal.nfd.facade.views.StateView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModeView;

import java.nio.file.Path;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;

class CoreStartupTest {

    @TempDir
    Path folder;

    @Test
    void startsOnAFreshDatabaseInTheInitialModeAndStopsItsTasksOnClose() throws Exception {
        Process keys = new ProcessBuilder("bash", "../stubs/keys/make-keys.sh", folder.toString(), "nfd", "123456")
                .inheritIO().start();
        assertThat(keys.waitFor()).isZero();

        // Storage.db is created inside the per-test temp folder, so the register has no prior
        // data.
        Core core = new Core(new CoreConfiguration(folder.resolve("Storage.db").toString(),
                new CryptoParameters().setKeystorePath(folder.toString()).setCAStorePath(folder.toString())
                        .setDefaultKeyUID("nfd").setDefaultPIN("123456"),
                new OnlineRegistrationTimeouts(5000, 5000, 5000, 5000, 300),
                new FSCNodeServiceClientConfiguration("http://127.0.0.1:9/FSCNode", 1000, 1000, false)));

        StateView state = core.service().getState();
        assertThat(state.getMode()).isEqualTo(ModeView.INITIAL);

        // Taking this snapshot first lets the set difference below isolate the threads that
        // appeared during start.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        core.taskScheduler().start();
        Set<Thread> taskThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
        taskThreads.removeAll(before);
        assertThat(taskThreads).isNotEmpty();

        core.close();
        // Threads may finish after close returns, so the test polls every 50 ms for up to 10
        // seconds before asserting that none is alive.
        long deadline = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (taskThreads.stream().anyMatch(Thread::isAlive) && System.nanoTime() < deadline) {
            Thread.sleep(50);
        }
        assertThat(taskThreads).noneMatch(Thread::isAlive);
    }
}
