/*
 * Starts the emulator's published web service with freshly generated keys and calls it over SOAP,
 * through a client built from its WSDL. Settings go to the ApplicationSettings singleton before
 * the manager starts. A fresh register must report INITIAL mode and answer an open-document call
 * with code 800. A second test checks URL validation on its own.
 */
package com.mivano.neofiscal.nfd.emulator;

import com.mivano.neofiscal.nfd.emulator.entities.CommandResult;
import com.mivano.neofiscal.nfd.emulator.settings.ApplicationSettings;
import com.mivano.neofiscal.nfd.emulator.settings.validators.UrlValidator;
import com.mivano.neofiscal.nfd.facade.views.StateView;
import com.mivano.neofiscal.nfd.facade.views.domain.TradingDomainView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;

class NFDServiceTest {

    @TempDir
    Path keys;

    @Test
    void publishedServiceAnswersCommandResults() throws Exception {
        // Needs bash; the test stops here unless the key script exits with 0.
        assertThat(new ProcessBuilder("bash", "../stubs/keys/make-keys.sh", keys.toString(), "nfd", "123456")
                .inheritIO().start().waitFor()).isZero();
        // Deleting it first means each run starts from an empty register.
        deleteRecursively(Path.of("data")); // NFDServiceImpl keeps its database in ./data
        ApplicationSettings settings = ApplicationSettings.getInstance();
        settings.setCryptoCoreKeystorePath(keys.toString());
        settings.setCryptoCoreCaStorePath(keys.toString());
        // Port 0 asks the OS for a free port; the socket closes at the end of the block, which
        // frees the port for the service.
        try (ServerSocket socket = new ServerSocket(0)) {
            settings.setServiceAddress("http://127.0.0.1:" + socket.getLocalPort() + "/FRService");
        }

        NFDServiceApplicationManager manager = new NFDServiceApplicationManager();
        manager.start();
        try {
            // The QName must match the namespace and service name in the WSDL, or the port lookup
            // fails.
            NFDService client = Service.create(new URL(settings.getServiceAddress() + "?wsdl"),
                    new QName("http://emulator.nfd.neofiscal.mivano.com/", "NFDService")).getPort(NFDService.class);

            CommandResult state = client.getState();
            assertThat(state.getCode()).isZero();
            assertThat(((StateView) state.getResultObject()).getMode()).isEqualTo(ModeView.INITIAL);

            // In INITIAL mode the refusal comes back as a result with code 800 and a message, not
            // as a thrown exception.
            CommandResult refused = client.openDocument(1, TradeOperationTypeView.SELL, new TradingDomainView());
            assertThat(refused.getCode()).isEqualTo(800);
            assertThat(refused.getMessage()).contains("Команда не поддерживается в данном режиме");
        } finally {
            // Stopping in finally shuts the service down even when an assertion fails.
            manager.stop();
        }
    }

    @Test
    void urlSettingWithoutSchemeIsInvalid() {
        assertThat(new UrlValidator().isValid("127.0.0.1/FRService")).isFalse();
    }

    private static void deleteRecursively(Path folder) throws IOException {
        if (Files.exists(folder)) {
            try (Stream<Path> paths = Files.walk(folder)) {
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }
}
