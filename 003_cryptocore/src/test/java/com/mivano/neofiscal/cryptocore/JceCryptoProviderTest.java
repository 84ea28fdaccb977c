/*
 * Creates a throwaway RSA key pair in a PKCS12 store with the running JDK's keytool, points a
 * JceCryptoProvider at that folder, then checks that XML signatures and data signatures verify on
 * the original content and fail once the content changes. The store is built once for the class,
 * and both tests share the one provider.
 */
package com.mivano.neofiscal.cryptocore;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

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
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        // The store file is named after KEY_UID, the same value init later gets as the default
        // key, and store and key share the one PIN; keytool's output goes to a log file in the
        // same folder.
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-noprompt",
                "-alias", KEY_UID, "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA",
                "-dname", "CN=NFD Test", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keystoreDir.resolve(KEY_UID + ".p12").toString(),
                "-storepass", PIN, "-keypass", PIN)
                .redirectErrorStream(true).redirectOutput(new File(keystoreDir.toFile(), "keytool.log")).start();
        // A non-zero exit means the store was not created, so setup stops here rather than failing
        // later in init.
        assertThat(process.waitFor()).isZero();

        provider = new JceCryptoProvider();
        provider.init(new CryptoParameters()
                .setKeystorePath(keystoreDir.toString())
                .setCAStorePath(keystoreDir.toString())
                .setDefaultKeyUID(KEY_UID)
                .setDefaultPIN(PIN));
    }

    @Test
    void signedXmlVerifiesAndTamperedXmlDoesNot() throws Exception {
        String signed = provider.signXml("<request><kkm>42</kkm><sum>100.00</sum></request>");

        // The signed output must hold both the signature value and the embedded certificate.
        assertThat(signed).contains("SignatureValue").contains("X509Certificate");
        assertThat(provider.verifyXml(signed)).isTrue();
        // Changing only the sum inside the signed content must make verification fail.
        assertThat(provider.verifyXml(signed.replace("<sum>100.00</sum>", "<sum>900.00</sum>"))).isFalse();
    }

    @Test
    void signedDataVerifiesWithContainerCertificate() throws Exception {
        String signature = provider.signData("shift=7");

        assertThat(provider.verifyData(signature, "shift=7")).isTrue();
        // The same signature checked against different data must fail.
        assertThat(provider.verifyData(signature, "shift=8")).isFalse();
    }
}
