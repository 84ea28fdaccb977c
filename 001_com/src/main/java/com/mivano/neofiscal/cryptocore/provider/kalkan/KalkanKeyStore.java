/*
 * Supplies the Kalkan-specific parts of a privileged key store: a "PKCS12" store from the KALKAN
 * provider, a stream opened from a .p12 or .pfx file, and the alias to use.
 */
package com.mivano.neofiscal.cryptocore.provider.kalkan;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.cryptocore.PrivilegedKeyStore;
import com.mivano.neofiscal.cryptocore.utils.FileUtils;
import com.mivano.neofiscal.cryptocore.utils.StoreTypeUtils;

import java.io.InputStream;
import java.security.KeyStore;

public class KalkanKeyStore extends PrivilegedKeyStore {
	
	@Override
    protected KeyStore getKeyStoreInstance() throws Exception {
    	return KeyStore.getInstance(StoreTypeUtils.getStoreName(17), "KALKAN");
    }

    @Override
	protected InputStream getKeyStoreStream() throws Exception {
		return getKeyStoreStream(cryptoParameters);
	}

    @Override
	protected InputStream getKeyStoreStream(CryptoParameters cryptoParameters) throws Exception {
		// The keystore directory and the default key UID are passed to FileUtils.getFilePath,
		// which accepts either extension.
		String pfxPath = FileUtils.getFilePath(cryptoParameters.getKeystorePath(), cryptoParameters.getDefaultKeyUID(), ".p12", ".pfx");
		InputStream inputStream = getFileStream(pfxPath);
		return inputStream;
	}
    
    @Override
    protected String getAlias() throws Exception {
    	String[] allAliases = getAliases();
    	
    	// The first listed alias wins; the configured alias is used only when the store lists
    	// none.
    	if (allAliases != null && allAliases.length > 0) {
    		return allAliases[0];
    	} else {
    		return cryptoParameters.getAlias();
    	}
    }
}
