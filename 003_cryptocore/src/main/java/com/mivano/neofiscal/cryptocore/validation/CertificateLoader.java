/*
 * Reads one X.509 certificate from a file path inside AccessController.doPrivileged, so the file
 * read and parsing run with this code's own permissions rather than those of every caller on the
 * stack.
 */
package com.mivano.neofiscal.cryptocore.validation;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.AccessController;
import java.security.NoSuchProviderException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateLoader {

    public X509Certificate getCertificate(String certificateFile) throws CertificateException, NoSuchProviderException, IOException, PrivilegedActionException {

        // Checked exceptions thrown from run reach the caller wrapped in
        // PrivilegedActionException.
        return AccessController.doPrivileged(new PrivilegedExceptionAction<X509Certificate>() {
            @Override
            public X509Certificate run() throws Exception {
                X509Certificate result;

                // try-with-resources closes the file even when parsing fails.
                try (FileInputStream in = new FileInputStream(certificateFile)) {
                    // Uses the default X.509 factory, not one pinned to KALKAN.
                    CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                    result = (X509Certificate) certificateFactory.generateCertificate(in);
                }

                return result;
            }
        });
    }

}
