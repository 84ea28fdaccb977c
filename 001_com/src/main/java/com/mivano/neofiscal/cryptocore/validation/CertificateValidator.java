/*
 * Parses signer certificate bytes and checks them against roots loaded once by initialize, passing
 * through the crypto provider's status code.
 */
package com.mivano.neofiscal.cryptocore.validation;

import com.mivano.neofiscal.cryptocore.JceCryptoServiceProvider;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateValidator {

	private ValidationKeyStore keyStore;
	private JceCryptoServiceProvider cryptoProvider;
	
	public CertificateValidator(JceCryptoServiceProvider cryptoProvider) {
		this.cryptoProvider = cryptoProvider;
	}

	public int validate(byte[] signCertBytes) {
		// Until initialize has built the root store, or if building it failed, every call returns
		// 20.
		if (keyStore == null) {
			return 20;// CA cert not found
		}

		try {
			// Parsing uses the default X.509 factory, and malformed or null bytes end in the
			// catch, which returns 60.
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			Certificate certificate = factory.generateCertificate(new ByteArrayInputStream(signCertBytes));
			return validate((X509Certificate) certificate);
		} catch (Exception e) {
			e.printStackTrace();
			return 60;
		}
	}

	private int validate(X509Certificate certificate) {
		return cryptoProvider.verifyCertificate(certificate, keyStore.getKeyStore());
	}

	public void initialize() {
		try {
			// Builds the store only once; errors are printed and leave the field null.
			if (keyStore == null) {
				keyStore = new ValidationKeyStore(cryptoProvider.getParameters()).initialize();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
