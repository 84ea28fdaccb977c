/*
 * Tests the signing and verification provider with real RSA keys made by the JDK keytool in
 * temporary directories. Setup builds one shared provider whose keystore and CA store paths are
 * the same directory, then exports its certificate there as a .cer file. Each test checks that
 * verification accepts unaltered output and rejects altered content or a key from another
 * directory.
 */
package com.mivano.neofiscal.cryptocore;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JceCryptoProviderTest {

    private static final String KEY_UID = "testkey";
    private static final String PIN = "test-pin";

    @TempDir
    static Path keystoreDir;

    private static JceCryptoProvider provider;

    @BeforeAll
    static void createKeyStoreAndInit() throws Exception {
        provider = createProvider(keystoreDir);
        // Puts the certificate into the directory passed as CA store path, which the untrusted-key
        // test lacks for its own key.
        keytool("-exportcert", "-rfc", "-alias", KEY_UID, "-storetype", "PKCS12",
                "-keystore", keystoreDir.resolve(KEY_UID + ".p12").toString(), "-storepass", PIN,
                "-file", keystoreDir.resolve(KEY_UID + ".cer").toString());
    }

    private static JceCryptoProvider createProvider(Path dir) throws Exception {
        // Key and store share the PIN so the provider can open both with the single default PIN.
        keytool("-genkeypair", "-noprompt",
                "-alias", KEY_UID, "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA",
                "-dname", "CN=NFD Test", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", dir.resolve(KEY_UID + ".p12").toString(),
                "-storepass", PIN, "-keypass", PIN);

        JceCryptoProvider result = new JceCryptoProvider();
        result.init(new CryptoParameters()
                .setKeystorePath(dir.toString())
                .setCAStorePath(dir.toString())
                .setDefaultKeyUID(KEY_UID)
                .setDefaultPIN(PIN));
        return result;
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        // Uses the keytool of the JVM running the tests, so no PATH setup is needed.
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        // Every call appends to one log in the shared directory, even when creating keys
        // elsewhere; a nonzero exit fails the caller.
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(keystoreDir.toFile(), "keytool.log"))).start();
        assertThat(process.waitFor()).isZero();
    }

    @Test
    void signedXmlVerifiesAndTamperedXmlDoesNot() throws Exception {
        String signed = provider.signXml("<request><kkm>42</kkm><sum>100.00</sum></request>");

        assertThat(signed).contains("SignatureValue").contains("X509Certificate");
        assertThat(provider.verifyXml(signed)).isTrue();
        // Changing the sum after signing must break the signature, so verification returns false.
        assertThat(provider.verifyXml(signed.replace("<sum>100.00</sum>", "<sum>900.00</sum>"))).isFalse();
    }

    @Test
    void xmlSignedWithUntrustedKeyDoesNotVerify(@TempDir Path untrustedDir) throws Exception {
        // This key's certificate is never exported into the shared provider's CA store directory.
        String signed = createProvider(untrustedDir).signXml("<request><kkm>42</kkm><sum>100.00</sum></request>");

        assertThat(signed).contains("X509Certificate");
        assertThat(provider.verifyXml(signed)).isFalse();
    }

    @Test
    void signedDataVerifiesWithContainerCertificate() throws Exception {
        String signature = provider.signData("shift=7");

        assertThat(provider.verifyData(signature, "shift=7")).isTrue();
        // The same signature over different data must fail.
        assertThat(provider.verifyData(signature, "shift=8")).isFalse();
    }
}
