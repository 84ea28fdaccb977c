/*
 * Runs key store file opening, loading and entry lookup inside AccessController.doPrivileged
 * blocks, so these steps use this code's own permissions when a security manager is active. The
 * static helpers open and load a store. The instance lookups read a key or certificate by alias
 * and turn any lookup failure into null.
 */
package com.mivano.neofiscal.cryptocore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.AccessController;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.X509Certificate;

public class KeyStorePrivilegedActions {

    protected static InputStream getFileStream(final String filePath) throws PrivilegedActionException {
        // A FileNotFoundException reaches the caller wrapped in PrivilegedActionException, and the
        // caller owns the returned stream and must close it.
        return (InputStream)AccessController.doPrivileged(new PrivilegedExceptionAction() {
            public InputStream run() throws FileNotFoundException {
                return new FileInputStream(filePath);
            }
        });
    }

    protected static void loadKeyStore(final KeyStore store, final InputStream stream, final String password) throws Exception {
        AccessController.doPrivileged(new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                // A null password fails here on toCharArray, which is why load replaces a null PIN
                // before calling this.
                store.load(stream, password.toCharArray());
                return null;
            }
        });
    }

    protected PrivateKey getPrivateKey(final KeyStore keyStore, final String alias, final String password) throws Exception {
        return (PrivateKey) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                // Any failure, such as a wrong password, prints a stack trace and yields null
                // instead of throwing.
                try {
                    return keyStore.getKey(alias, password.toCharArray());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    protected X509Certificate getCertificate(final KeyStore keyStore, final String alias) throws Exception {
        return (X509Certificate) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                try {
                    return keyStore.getCertificate(alias);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }
}
