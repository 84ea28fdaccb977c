/*
 * Maps the provider name in CryptoParameters to the matching key store implementation.
 */
package com.mivano.neofiscal.cryptocore;

import com.mivano.neofiscal.cryptocore.consts.ProviderType;
import com.mivano.neofiscal.cryptocore.provider.kalkan.KalkanKeyStore;

public class KeyStoreFactory {

	private CryptoParameters parameters;

	public KeyStoreFactory(CryptoParameters parameters) {
		this.parameters = parameters;
	}

	public PrivilegedKeyStore getKeyStoreInstance() {
		// Same name test as CryptoProviderFactory: Kalkan or KalkanJCE give a KalkanKeyStore, any
		// other name gives null, and a null name throws.
		if (parameters.getProvider().equals(ProviderType.Kalkan) ||
				parameters.getProvider().equals(ProviderType.KalkanJCE))
		{
			return new KalkanKeyStore();
		}
		return null;
	}
}
