/*
 * Builds an in-memory trust store from the .cer and .crt files in the CA directory, falling back
 * to the keystore directory when no CA path is set. initialize loads each file with
 * CertificateLoader, skips files that fail, and adds the rest as trusted certificate entries.
 * getKeyStore returns that store; it is null before initialize, or if creating the store failed.
 */
package com.mivano.neofiscal.cryptocore.validation;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.cryptocore.utils.FileUtils;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class ValidationKeyStore {

    private final CryptoParameters cryptoParameters;
    private KeyStore rootKeyStore;

    public ValidationKeyStore(CryptoParameters cryptoParameters) {
        this.cryptoParameters = cryptoParameters;
    }

    public ValidationKeyStore initialize() {
        List<X509Certificate> roots = getRootCertificates();

        try {
            // load with a null stream creates an empty store, which must happen before entries can
            // be set.
            rootKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            rootKeyStore.load(null, "".toCharArray());

            for (X509Certificate cert : roots) {
                // The serial number becomes the alias: two certificates with serial 42 keep only
                // the first one read, and the second is dropped without notice.
                String alias = cert.getSerialNumber().toString();

                if (!rootKeyStore.containsAlias(alias)) {
                    rootKeyStore.setCertificateEntry(alias, cert);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return this;
    }

    private List<X509Certificate> getRootCertificates() {
        String rootKeyStorePath = this.getRootKeyStorePath();
        String[] rootStores = FileUtils.getFilePaths(rootKeyStorePath, ".cer", ".crt");

        List<X509Certificate> result = new ArrayList<>();
        CertificateLoader loader = new CertificateLoader();

        // Each file is loaded on its own, so one unreadable certificate is printed and skipped
        // without stopping the rest.
        for (String rootStore : rootStores) {
            try {
                X509Certificate certificate = loader.getCertificate(rootStore);
                if (certificate != null)
                    result.add(certificate);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    public KeyStore getKeyStore() {
        return this.rootKeyStore;
    }

    private String getRootKeyStorePath() {

        String result = cryptoParameters.getCAStorePath();

        // A blank or whitespace-only CA path counts as unset; for example "  " falls back to the
        // keystore path.
        if (result == null || result.trim().isEmpty())
            result = cryptoParameters.getKeystorePath();

        return result;
    }

}
