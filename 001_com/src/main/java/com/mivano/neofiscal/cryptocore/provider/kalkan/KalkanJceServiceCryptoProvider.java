/*
 * Plugs the Kalkan JCE provider into the crypto-service abstraction. init registers the provider
 * and its XML security support, and the later lookups name the provider "KALKAN". XML-DSig URIs
 * are chosen from the certificate's signature OID, Signature objects are built from the key's
 * algorithm name, and verifyCertificate returns a numeric status code.
 */
package com.mivano.neofiscal.cryptocore.provider.kalkan;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.cryptocore.IJceCryptoServiceProvider;
import com.mivano.neofiscal.cryptocore.JceCryptoServiceProvider;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import kz.gov.quaberex.kalkan.asn1.pkcs.PKCSObjectIdentifiers;
import kz.gov.quaberex.kalkan.jce.provider.KalkanProvider;
import kz.gov.quaberex.kalkan.xmldsig.KncaXS;

public class KalkanJceServiceCryptoProvider extends JceCryptoServiceProvider {

	/**
	 * Must run before any method that names "KALKAN", since this is where KalkanProvider is added
	 * to Security; it returns this instance for chaining.
	 */
	@Override
	public IJceCryptoServiceProvider init(CryptoParameters cryptoParameters) {
		Security.addProvider(new KalkanProvider());
		KncaXS.loadXMLSecurity();

		this.cryptoParameters = cryptoParameters;

		return this;
	}

	/**
	 * Chosen from the OID the certificate itself was signed with. The two RSA OIDs map to their
	 * RSA URIs, and any other OID falls through to the GOST URI; for example, a
	 * sha256WithRSAEncryption certificate yields rsa-sha256.
	 */
	@Override
	public String getSignatureMethod(X509Certificate xCert, PrivateKey sKey) {
		String sigAlgOID = getSigAlgOID(xCert);
		if (sigAlgOID.equals(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId())) {

			return "http://www.w3.org/2000/09/xmldsig#rsa-sha1";
		} else if (sigAlgOID.equals(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId())) {

			return "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
		} else {

			return "http://www.w3.org/2001/04/xmldsig-more#gost34310-gost34311";
		}
	}

	/**
	 * Uses the same three-way OID split as getSignatureMethod, so the digest URI pairs with the
	 * signature URI chosen there.
	 */
	@Override
	public String getDigestMethod(X509Certificate xCert, PrivateKey sKey) {
		String sigAlgOID = getSigAlgOID(xCert);
		if (sigAlgOID.equals(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId())) {

			return "http://www.w3.org/2000/09/xmldsig#sha1";
		} else if (sigAlgOID.equals(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId())) {

			return "http://www.w3.org/2001/04/xmlenc#sha256";
		} else {

			return "http://www.w3.org/2001/04/xmldsig-more#gost34311";
		}
	}

	/**
	 * The key's algorithm name is used as the signature algorithm, and the lookup throws if no
	 * provider named KALKAN is registered.
	 */
	@Override
	public Signature getSignature(PrivateKey privateKey) throws Exception {
		return Signature.getInstance(privateKey.getAlgorithm(), "KALKAN");
	}

	@Override
	public Signature getSignature(PublicKey publicKey) throws Exception {
		return Signature.getInstance(publicKey.getAlgorithm(), "KALKAN");
	}

	/**
	 * Reads the version from a fresh KalkanProvider instance, not the registered one.
	 */
	@Override
	public String getVersion() {
		Provider provider = new KalkanProvider();

		return String.valueOf(provider.getVersion());
	}

	@Override
	public int verifyCertificate(X509Certificate certificate, KeyStore rootKeyStore) {
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509", "KALKAN");

			CertPath cp = cf.generateCertPath(Arrays.asList(new X509Certificate[] { certificate }));

			CertPathValidator cpv = CertPathValidator.getInstance("PKIX", "KALKAN");

			// Throws on a null or empty root store, and the outer catch turns that into 60.
			PKIXParameters params = new PKIXParameters(rootKeyStore);
			// With revocation checking off, the result depends only on the signatures and the
			// trust anchors in the store.
			params.setRevocationEnabled(false);

			try {
				// Any validation failure gives 20; on success, the anchor's key is used for a
				// direct signature check that gives 0 or 21.
				CertPathValidatorResult rez = cpv.validate(cp, params);
				PKIXCertPathValidatorResult pkixResult = (PKIXCertPathValidatorResult)rez;
				TrustAnchor anchor = pkixResult.getTrustAnchor();
				X509Certificate issuer = anchor.getTrustedCert();
				try {
					certificate.verify(issuer.getPublicKey());
					return 0; // Certificate verified
				} catch (Exception e) {
					return 21;// Root found, but certificate is not verified
				}

			} catch (Exception e) {
				return 20;// CA cert not found
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 60;
		}
	}

	private String getSigAlgOID(X509Certificate xCert) {
		return xCert.getSigAlgOID();
	}

}
