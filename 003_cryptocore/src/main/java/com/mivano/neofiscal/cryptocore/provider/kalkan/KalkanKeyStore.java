/*
 * Supplies the KALKAN PKCS12 keystore to the PrivilegedKeyStore base class, answering its requests
 * for an instance, a file stream and an alias from CryptoParameters.
 */
package com.mivano.neofiscal.cryptocore.provider.kalkan;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.cryptocore.PrivilegedKeyStore;
import com.mivano.neofiscal.cryptocore.provider.kalkan.consts.KalkanConsts;
import com.mivano.neofiscal.cryptocore.utils.FileUtils;

import java.io.InputStream;
import java.security.KeyStore;

public class KalkanKeyStore extends PrivilegedKeyStore {

    @Override
    protected KeyStore getKeyStoreInstance() throws Exception {
        // Resolved through the KALKAN provider, which must already be registered.
        return KeyStore.getInstance(KalkanConsts.PKCS12_KEY_STORE, "KALKAN");
    }

    @Override
    protected InputStream getKeyStoreStream() throws Exception {
        return this.getKeyStoreStream(this.cryptoParameters);
    }

    @Override
    protected InputStream getKeyStoreStream(CryptoParameters cryptoParameters) throws Exception {
        // Tries .p12 first, then .pfx: directory /keys and UID abc give /keys/abc.p12 if that file
        // exists, else /keys/abc.pfx, else null.
        String pathFile = FileUtils.getFilePath(cryptoParameters.getKeystorePath(),
                cryptoParameters.getDefaultKeyUID(), ".p12", ".pfx");

        return this.getFileStream(pathFile);
    }

    @Override
    protected String getAlias() throws Exception {
        // Prefers the first alias in the loaded store and uses the configured alias only when the
        // store reports none.
        String[] aliases = getAliases();
        return (aliases != null && aliases.length > 0)
                ? aliases[0]
                : this.cryptoParameters.getAlias();
    }
}
