/*
 * Collects a private key, certificate or public key through chained setters and tells whether the
 * key it picks matches a fixed list of algorithm names and dotted OIDs.
 */
package com.mivano.neofiscal.cryptocore.utils;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

public class SignatureAlgorithm {

	private PrivateKey privateKey;
	private X509Certificate certificate;
	private PublicKey publicKey;

	public SignatureAlgorithm setPrivateKey(PrivateKey privateKey) {
		this.privateKey = privateKey;
		return this;
	}

	public SignatureAlgorithm setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
		return this;
	}
	
	public SignatureAlgorithm setPublicKey(PublicKey publicKey) {
		this.publicKey = publicKey;
		return this;
	}

	public boolean getIfGOSTAlgorithm() {
		Key key = null;
		
		// Priority is the private key, then the certificate's public key, then the bare public
		// key; with none set the answer is false.
		if (privateKey != null) {
			key = privateKey;
		} else if (certificate != null) {
			key = certificate.getPublicKey();
		} else {
			key = publicKey;
		}
		
		// Names are upper-cased first, so an algorithm reported as "ecgost3410" matches
		// "ECGOST3410".
		if (key != null)
			return KeyUtils.AlgorithmOf(key).IsOneOf("ECGAMMAKEY", "ECGOST3410", "ECGOST34310", "GOST3410-2001",
					"GOST3410-2012-512", "1.2.643.2.2.19", "1.2.643.2.2.3", "1.2.643.7.1.1.1.2", "1.2.643.7.1.1.3.3",
					"1.3.6.1.4.1.6801.1.5.13", "1.3.6.1.4.1.6801.1.5.9", "1.3.6.1.4.1.6801.1.5.8",
					"1.3.6.1.4.1.6801.1.5.14", "1.3.6.1.4.1.6801.1.5.15", "1.3.6.1.4.1.6801.1.5.10",
					"1.3.6.1.4.1.6801.1.5.11", "1.3.6.1.4.1.6801.1.2.2");
		else
			return false;
	}

}
