/*
 * Adapts the KALKAN JCE provider to the shared crypto-service contract. init registers the
 * provider and its XML security support; later Signature, CertificateFactory and CertPathValidator
 * lookups all name "KALKAN", so they depend on that registration. The XML signature and digest
 * URIs are chosen only from the certificate's signature algorithm OID, and the private key
 * argument is not read. verifyCertificate never throws: each failure stage of the PKIX check maps
 * to its own CertificateValidationCodes value.
 */
package com.mivano.neofiscal.cryptocore.provider.kalkan;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.cryptocore.IJceCryptoServiceProvider;
import com.mivano.neofiscal.cryptocore.JceCryptoServiceProvider;
import com.mivano.neofiscal.cryptocore.consts.Algorithms;
import com.mivano.neofiscal.cryptocore.provider.kalkan.consts.KalkanConsts;
import com.mivano.neofiscal.cryptocore.validation.CertificateValidationCodes;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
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

    @Override
    public IJceCryptoServiceProvider init(CryptoParameters parameters) {
        // Security.addProvider returns -1 and changes nothing if a provider with the same name is
        // already installed, so repeated init calls do not stack registrations.
        Security.addProvider(new KalkanProvider());
        KncaXS.loadXMLSecurity();
        // Stored in the inherited field and returned as this, so calls can be chained after init.
        this.cryptoParameters = parameters;
        return this;
    }

    @Override
    public String getSignatureMethod(X509Certificate certificate, PrivateKey privateKey) {
        String signatureOID = getSigAlgOID(certificate);
        // Example: a certificate signed with sha256WithRSAEncryption yields the rsa-sha256 URI.
        // Any OID matching none of the three checks, including Algorithms.GOST3410_2004, falls
        // through to the GOST34310 URI.
        if (signatureOID.equals(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId()))
            return "http://www.w3.org/2000/09/xmldsig#rsa-sha1";

        if (signatureOID.equals(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId()))
            return "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";

        if (signatureOID.equals(Algorithms.GOST3410_2015_512))
            return KalkanConsts.URN_GOST34102015_GOST34112015_SIGN;

        // Fallback for every other OID, so an unrecognised algorithm still gets a GOST34310
        // signature URI rather than an error.
        return KalkanConsts.URI_GOST3410_GOST34311_SIGN;
    }

    @Override
    public String getDigestMethod(X509Certificate certificate, PrivateKey privateKey) {
        // Mirrors getSignatureMethod branch for branch, so the digest URI always pairs with the
        // signature URI chosen for the same certificate.
        String signatureOID = getSigAlgOID(certificate);
        if (signatureOID.equals(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId()))
            return "http://www.w3.org/2000/09/xmldsig#sha1";

        if (signatureOID.equals(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId()))
            return "http://www.w3.org/2001/04/xmlenc#sha256";

        if (signatureOID.equals(Algorithms.GOST3410_2015_512))
            return KalkanConsts.URN_GOST34112015_DIGEST;

        return KalkanConsts.URI_GOST34311_DIGEST;
    }

    @Override
    public Signature getSignature(PrivateKey key) throws Exception {
        // Uses the key's own algorithm name and pins the lookup to KALKAN; Signature.getInstance
        // throws NoSuchProviderException if init has not registered it.
        return Signature.getInstance(key.getAlgorithm(), "KALKAN");
    }

    @Override
    public Signature getSignature(PublicKey key) throws Exception {
        // Same lookup for the verifying side, keyed on the public key's algorithm.
        return Signature.getInstance(key.getAlgorithm(), "KALKAN");
    }

    @Override
    public String getVersion() {
        // Creates a separate provider instance only to read its numeric version, returned as a
        // string.
        return String.valueOf(new KalkanProvider().getVersion());
    }

    @Override
    public int verifyCertificate(X509Certificate certificate, KeyStore caStore) {
        try {
            // Both the factory and the validator come from KALKAN; if the provider is missing,
            // getInstance throws and the outer catch returns X509ChainBuildFailed.
            CertificateFactory cf = CertificateFactory.getInstance("X.509", "KALKAN");
            // The path holds only this certificate, so it validates only if a trust anchor in
            // caStore directly issued it.
            CertPath certPath = cf.generateCertPath(Arrays.asList(new X509Certificate[]{certificate}));
            CertPathValidator cpv = CertPathValidator.getInstance("PKIX", "KALKAN");

            // PKIXParameters throws when caStore is uninitialised or holds no trusted certificate
            // entries, which the outer catch reports as X509ChainBuildFailed.
            PKIXParameters pkixParams = new PKIXParameters(caStore);
            // No CRL or OCSP lookup is made; the result rests on the chain and signatures alone.
            pkixParams.setRevocationEnabled(false);
            try {
                // Any validation failure, not only a missing anchor, is reported as
                // RootCertificateNotFound.
                PKIXCertPathValidatorResult result = (PKIXCertPathValidatorResult) cpv.validate(certPath, pkixParams);
                TrustAnchor trustAnchor = result.getTrustAnchor();
                X509Certificate rootCertificate = trustAnchor.getTrustedCert();

                try {
                    // Checks the certificate's signature against the anchor's public key once
                    // more; a mismatch returns CertificateSignatureNotValid.
                    certificate.verify(rootCertificate.getPublicKey());
                    return CertificateValidationCodes.VerificationSuccess;

                } catch (Exception ex) {
                    return CertificateValidationCodes.CertificateSignatureNotValid;
                }

            } catch (Exception ex) {
                return CertificateValidationCodes.RootCertificateNotFound;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return CertificateValidationCodes.X509ChainBuildFailed;
        }
    }

    /**
     * Returns the dotted signature algorithm OID that both URI selectors compare against.
     */
    private String getSigAlgOID(X509Certificate certificate) {
        return certificate.getSigAlgOID();
    }
}
