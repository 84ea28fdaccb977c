/*
 * Facade that pairs a signing provider with the key store holding its certificate and private key.
 * Init must run first: it picks both implementations from the provider name through the two
 * factories, initialises the provider, then loads the store with the same parameters. Signing
 * takes key material from the store and hands it to the provider, while hashing and most
 * verification go to the provider directly. CheckPassword works on throwaway instances and leaves
 * this object's state alone.
 */
package com.mivano.neofiscal.cryptocore;

import com.mivano.neofiscal.cryptocore.utils.X509CertificateUtils;
import com.mivano.neofiscal.cryptocore.validation.CertificateValidator;

import java.security.cert.X509Certificate;

import org.apache.xml.security.utils.Base64;

public class JceCryptoProvider {

	/**
	 * Null until init runs, so every delegating method below throws NullPointerException before
	 * that.
	 */
	private JceCryptoServiceProvider provider;

	private PrivilegedKeyStore keyStore;

	private final String VERSION = "1.0.5";

	public void init(CryptoParameters parameters) throws Exception {
		// If the factories do not recognise the provider name, both return null and the
		// provider.init call fails.
		provider = new CryptoProviderFactory(parameters).getProviderInstance();
		keyStore = new KeyStoreFactory(parameters).getKeyStoreInstance();
		provider.init(parameters);
		keyStore.load(parameters);
	}

	public String signXml(String sourceXml) throws Exception {
		// The certificate and private key are fetched from the loaded store on each call.
		return provider.signXml(sourceXml, keyStore.getCertificate(),
				keyStore.getPrivateKey());
	}

	public String getHash(String sourceData) {
		return provider.getHash(sourceData);
	}

	public boolean verifyXml(String sourceXml) throws Exception {
		return provider.verifyXml(sourceXml);
	}

	public String signData(String sourceData) throws Exception {
		return provider.signData(sourceData, keyStore.getPrivateKey());
	}

	public boolean verifyData(String signature, String base64Data,
			String base64Cert, int offset) throws Exception {
		// The signature, data and certificate all arrive Base64-encoded; the certificate is parsed
		// only to obtain its public key.
		X509Certificate certificate = X509CertificateUtils
				.getX509CertificateFromBase64(base64Cert);
		return provider.verifyData(Base64.decode(signature),
				Base64.decode(base64Data), certificate.getPublicKey());
	}

	public boolean verifyData(String signature, String sourceData,
			String base64Cert) throws Exception {
		return provider.verifyData(signature, sourceData, base64Cert);
	}

	public boolean verifyData(String signature, String sourceData)
			throws Exception {
		// Verifies against the public key of the store's own certificate instead of a supplied
		// one.
		return provider.verifyData(signature, sourceData,
				keyStore.getCertificate().getPublicKey());
	}

	public byte[] exportDefaultCertificate() throws Exception {
		return keyStore.exportDefaultCertificate();
	}

	public int verifyCertificate(byte[] certificate) throws Exception {
		// A fresh validator is built and initialised on each call using the current provider, and
		// validate's int result is returned unchanged.
		CertificateValidator validator = new CertificateValidator(provider);
		validator.initialize();
		return validator.validate(certificate);
	}

	public boolean checkPassword(CryptoParameters parameters, String password)
			throws Exception {
		// The provider and store here are local to the call, so the fields set by init stay
		// untouched; the temporary provider is initialised before the store checks the password.
		JceCryptoServiceProvider tempProvider = new CryptoProviderFactory(
				parameters).getProviderInstance();
		tempProvider.init(parameters);

		PrivilegedKeyStore tempKeyStore = new KeyStoreFactory(parameters)
				.getKeyStoreInstance();

		return tempKeyStore.checkPassword(parameters, password);
	}

	public String[] getContainers() throws Exception {
		return keyStore.getContainers();
	}

	public String[] getAliasesList() throws Exception {
		return keyStore.getAliases();
	}

	public String getProviderVersion() {
		return provider.getVersion();
	}

	public String getVersion() {
		return VERSION;
	}

	public void resetPassword(String newPassword) {
		// The store is updated before the provider, so if the store call throws, the provider
		// keeps its old password.
		keyStore.resetPassword(newPassword);
		provider.resetPassword(newPassword);
	}
}
