/*
 * Declares what a cryptographic back end supplies: signing and checking XML, signing and checking
 * raw data, validating certificates and choosing algorithms. In the shown implementation the
 * shorter signXml overloads lead into the five-argument one, which takes its algorithm URIs from
 * getSignatureMethod and getDigestMethod.
 */
package com.mivano.neofiscal.cryptocore;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;

import org.w3c.dom.Document;

public interface IJceCryptoServiceProvider {

    /**
     * Stores the parameters and returns the same provider, so calls can be chained.
     */
    IJceCryptoServiceProvider init(CryptoParameters cryptoParameters);

    String signXml(Document doc, X509Certificate cert, PrivateKey privKey, String digestMethodURI,
                          String signatureMethod) throws Exception;

    String signXml(Document doc, X509Certificate cert, PrivateKey privKey) throws Exception;

    String signXml(String sourceXml, X509Certificate cert, PrivateKey privateKey) throws Exception;

    String signData (String sourceData, PrivateKey privateKey) throws Exception;

    boolean verifyXml(String signedXml) throws Exception;

    boolean verifyXml(Document document) throws Exception;

    /**
     * The certificate is Base64 text, and its public key checks the Base64 signature over the
     * UTF-8 bytes of sourceData.
     */
    boolean verifyData(String signatureValueBase64, String sourceData, String certificate) throws Exception;

    boolean verifyData(String signatureValueBase64, String sourceData, PublicKey actualPublicKey) throws Exception;

    Signature getSignature(PrivateKey privateKey) throws Exception;

    Signature getSignature(PublicKey publicKey) throws Exception;

    int verifyCertificate(X509Certificate certificate, KeyStore keyStore);

    String getSignatureMethod(X509Certificate certificate, PrivateKey privateKey);

    String getDigestMethod(X509Certificate certificate, PrivateKey privateKey);

    String getVersion();

}
