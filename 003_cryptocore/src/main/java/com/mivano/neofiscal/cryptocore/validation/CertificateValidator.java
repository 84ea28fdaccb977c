/*
 * Validates encoded certificate bytes against root certificates gathered by ValidationKeyStore and
 * leaves the chain check itself to the crypto provider. Until initialize has set the key store,
 * every validate call returns RootCertificateNotFound.
 */
package com.mivano.neofiscal.cryptocore.validation;

import com.mivano.neofiscal.cryptocore.JceCryptoServiceProvider;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateValidator {
    private ValidationKeyStore keyStore;
    private final JceCryptoServiceProvider cryptoProvider;

    public CertificateValidator(JceCryptoServiceProvider cryptoProvider) {
        this.cryptoProvider = cryptoProvider;
    }

    public int validate(byte[] certificate) {
        // Returns before parsing, so uninitialised use never reaches the provider.
        if (keyStore == null)
            return CertificateValidationCodes.RootCertificateNotFound;

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Unparseable bytes, or a certificate that is not X.509, end in the catch as
            // X509ChainBuildFailed.
            Certificate cert  = cf.generateCertificate(new ByteArrayInputStream(certificate));
            return validate((X509Certificate) cert);
        } catch(Exception ex) {
            ex.printStackTrace();
            return CertificateValidationCodes.X509ChainBuildFailed;
        }
    }

    private int validate(X509Certificate certificate) {
        // The provider receives the underlying KeyStore, which is null if ValidationKeyStore
        // failed to create it.
        return this.cryptoProvider.verifyCertificate(certificate, keyStore.getKeyStore());
    }

    public void initialize() {
        try {
            // Only the first successful call builds the root store; root files added later need a
            // new validator.
            if (this.keyStore == null)
                this.keyStore = new ValidationKeyStore(this.cryptoProvider.getParameters()).initialize();
        } catch(Exception ex) {
            // A failure leaves keyStore null, so validate keeps returning RootCertificateNotFound.
            ex.printStackTrace();
        }
    }
}
