/*
 * Builds an in-memory trust store from each .cer and .crt file in the CA directory, falling back
 * to the keystore directory when no CA path is set. initialize must run before getKeyStore, which
 * otherwise returns null.
 */
package com.mivano.neofiscal.cryptocore.validation;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.cryptocore.utils.FileUtils;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class ValidationKeyStore {

	private CryptoParameters cryptoParameters;
	private KeyStore rootKeyStore;

	public ValidationKeyStore(CryptoParameters cryptoParameters) {
		this.cryptoParameters = cryptoParameters;
	}

	public ValidationKeyStore initialize() {
		List<X509Certificate> certificates = getRootCertificates();

		try {
			rootKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream creates an empty store of the platform default type.
			rootKeyStore.load(null, "".toCharArray());

			for (X509Certificate cert : certificates) {
				// Entries are keyed by the decimal serial number, so a later certificate with the
				// same serial as an earlier one is skipped.
				String serialNumber = cert.getSerialNumber().toString();
				if (!rootKeyStore.containsAlias(serialNumber)) {
					rootKeyStore.setCertificateEntry(serialNumber, cert);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	private List<X509Certificate> getRootCertificates() {		
		String rootKeyStorePath = getRootKeyStorePath();
		
		String[] allFiles = FileUtils.getFilePaths(rootKeyStorePath, ".cer", ".crt");
		List<X509Certificate> certificates = new ArrayList<X509Certificate>();
		CertificateLoader certLoader = new CertificateLoader();

		for (String path : allFiles) {
			// Each file is read on its own, so an unreadable file is printed and skipped without
			// losing the rest.
			try {
				X509Certificate cert = certLoader.getCertificate(path);
				if (cert != null)
					certificates.add(cert);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return certificates;
	}

	public KeyStore getKeyStore() {
		return rootKeyStore;
	}
	
	private String getRootKeyStorePath() { 
		String path = cryptoParameters.getCAStorePath();
		if (path == null || path.trim().isEmpty()) {
			path = cryptoParameters.getKeystorePath();
		}
		return path;
	}

}
