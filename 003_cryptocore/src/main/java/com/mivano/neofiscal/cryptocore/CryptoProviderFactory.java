/*
 * Maps the provider name in CryptoParameters to a signing provider implementation.
 */
package com.mivano.neofiscal.cryptocore;

import com.mivano.neofiscal.cryptocore.consts.ProviderType;
import com.mivano.neofiscal.cryptocore.provider.kalkan.KalkanJceServiceCryptoProvider;

public class CryptoProviderFactory {

	private CryptoParameters parameters;

	public CryptoProviderFactory(CryptoParameters parameters) {
		this.parameters = parameters;
	}

	public JceCryptoServiceProvider getProviderInstance() {
		// Kalkan and KalkanJCE both yield the same class, and every other name returns null; a
		// null name throws NullPointerException because equals is called on it.
		if (parameters.getProvider().equals(ProviderType.Kalkan) ||
			parameters.getProvider().equals(ProviderType.KalkanJCE))
		{
			return new KalkanJceServiceCryptoProvider();
		}
		return null;
	}
}
