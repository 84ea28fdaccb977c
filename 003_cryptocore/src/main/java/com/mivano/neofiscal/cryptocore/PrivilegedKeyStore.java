/*
 * Keeps one loaded KeyStore and its own copy of the crypto parameters, and returns the private key
 * and certificate under the configured alias. load must run before the getters: it copies the
 * parameters, opens the store stream and loads the store with the PIN. Protected hooks supply the
 * stream and the store type. checkPassword builds a separate store and leaves the loaded one as it
 * was.
 */
package com.mivano.neofiscal.cryptocore;

import com.mivano.neofiscal.cryptocore.utils.ArrayUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class PrivilegedKeyStore extends KeyStorePrivilegedActions {

    protected KeyStore keyStore;

    protected CryptoParameters cryptoParameters;



    public void load(CryptoParameters cryptoParameters) throws Exception {

        // Later changes to the caller's object do not reach this store, and resetPassword edits
        // only this copy.
        this.cryptoParameters = new CryptoParameters (cryptoParameters);

        // Если пароль не задан - то надо его заменить на "пустую" строку, иначе будут возникать ошибки
        if (this.cryptoParameters.getDefaultPIN() == null)
            this.cryptoParameters.setDefaultPIN("");

        InputStream keyIn = getKeyStoreStream();

        // With no stream, keyStore keeps its previous value, which is null before the first
        // successful load.
        if (keyIn != null) {

            keyStore = getKeyStoreInstance();

            loadKeyStore(keyStore, keyIn, this.cryptoParameters.getDefaultPIN());

            keyIn.close();
        }
    }

    /**
     * Returns true only when the password both loads a fresh store and unlocks the key under its
     * first alias. A missing stream, no aliases or any exception gives false.
     */
    public boolean checkPassword(CryptoParameters cryptoParameters, String password) throws Exception {
        try {
            InputStream keyIn = getKeyStoreStream(cryptoParameters);

            if (keyIn == null)
                return false;

            KeyStore store = getKeyStoreInstance();

            loadKeyStore(store,keyIn,password);

            keyIn.close();

            String []libraryAliases = getAliases(store);

            if (libraryAliases == null || libraryAliases.length <= 0)
                return false;

            PrivateKey privateKey = super.getPrivateKey(store, libraryAliases[0], password);
            return privateKey != null;
        } catch (Exception err) {
            return false;
        }
    }

    public PrivateKey getPrivateKey() throws Exception {
        // Uses the configured alias and the PIN as it stands after any resetPassword.
        return super.getPrivateKey(keyStore, getAlias(), cryptoParameters.getDefaultPIN());
    }

    public X509Certificate getCertificate() throws Exception {
        return super.getCertificate(keyStore, getAlias());
    }

    public byte[] exportDefaultCertificate() throws Exception {
        return getCertificate().getEncoded();
    }

    public String[] getContainers() throws Exception {
        return null;
    }

    public String[] getAliases (KeyStore keyStore) throws Exception {
        if (keyStore != null) {
            // Aliases keep the store's enumeration order, and a null store gives null rather than
            // an array.
            Enumeration enumeration = keyStore.aliases();
            List<String> libraryAliases = new ArrayList<String>();
            while (enumeration.hasMoreElements())
                libraryAliases.add((String) enumeration.nextElement());

            return ArrayUtils.toArray(libraryAliases);
        }
        return null;
    }

    public String[] getAliases() throws Exception {
        return getAliases (keyStore);
    }


    public void resetPassword (String password) {
        cryptoParameters.setDefaultPIN(password);
    }

    protected String getAlias() throws Exception {
        return cryptoParameters.getAlias();
    }

    /**
     * Protected so a subclass can supply another store type, while this class uses the platform
     * default.
     */
    protected KeyStore getKeyStoreInstance() throws Exception {
        return KeyStore.getInstance(KeyStore.getDefaultType());
    }

    protected KeyStore getKeyStoreInstance(CryptoParameters cryptoParameters) throws Exception {
        return KeyStore.getInstance(KeyStore.getDefaultType());
    }

    protected InputStream getKeyStoreStream() throws Exception {
        return getFileStream ("");
    }

    protected InputStream getKeyStoreStream(CryptoParameters cryptoParameters) throws Exception {
        return getFileStream ("");
    }
}
