/*
 * Decodes a Base64 string and parses the resulting DER bytes as an X.509 certificate, turning any
 * failure into a null result instead of an exception.
 */
package com.mivano.neofiscal.cryptocore.utils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.apache.xml.security.utils.Base64;

public class X509CertificateUtils {
    /**
     * Сертификат X.509 из DER в кодировке Base64; null, если строка не сертификат
     */
    public static X509Certificate getX509CertificateFromBase64(String base64Certificate) {
        try {
            byte[] encoded = Base64.decode(base64Certificate);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            return (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(encoded));
        } catch (Exception ex) {
            return null;
        }
    }
}
