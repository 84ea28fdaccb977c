/*
 * Immutable bundle of the settings a core setup needs: where the database lives, the crypto
 * parameters, the per-operation timeouts for online registration and the client settings for the
 * FSCNodeService. Values are stored exactly as passed, with no null or range checks, and the
 * getters only hand them back, so any checking falls to whoever builds or reads the object.
 */
package com.mivano.neofiscal.nfd.facade;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.facade.entities.OnlineRegistrationTimeouts;

public class CoreConfiguration
{
    /**
     * Kept as a plain string; this class does not interpret it as a path or a URL.
     */
    private final String dataBaseLocation;

    private final CryptoParameters cryptoParameters;

    private final OnlineRegistrationTimeouts onlineRegistrationTimeouts;

    private final FSCNodeServiceClientConfiguration fscNodeServiceClientConfiguration;

    public CoreConfiguration(String dataBaseLocation, CryptoParameters cryptoParameters, OnlineRegistrationTimeouts onlineRegistrationTimeouts, FSCNodeServiceClientConfiguration fscNodeServiceClientConfiguration)
    {
        this.dataBaseLocation = dataBaseLocation;
        this.cryptoParameters = cryptoParameters;
        this.onlineRegistrationTimeouts = onlineRegistrationTimeouts;
        this.fscNodeServiceClientConfiguration = fscNodeServiceClientConfiguration;
    }

    public String getDataBaseLocation()
    {
        return dataBaseLocation;
    }

    public CryptoParameters getCryptoParameters()
    {
        return cryptoParameters;
    }

    public OnlineRegistrationTimeouts getOnlineRegistrationTimeouts()
    {
        return onlineRegistrationTimeouts;
    }

    public FSCNodeServiceClientConfiguration getFscNodeServiceClientConfiguration()
    {
        return fscNodeServiceClientConfiguration;
    }
}
