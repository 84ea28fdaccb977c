package com.mivano.neofiscal.nfd.core.fscnode;

/**
 * Holds connection settings and has no setters, so values are fixed after construction. Both
 * timeouts go unchanged into the SOAP request context.
 */
public class FSCNodeServiceClientConfiguration {
    private String address;
    private int connectionTimeout;
    private int requestTimeout;
    private boolean hostNameVerifyEnabled;

    public FSCNodeServiceClientConfiguration(String address, int connectionTimeout, int requestTimeout, boolean hostNameVerifyEnabled) {
        this.address = address;
        this.connectionTimeout = connectionTimeout;
        this.requestTimeout = requestTimeout;
        this.hostNameVerifyEnabled = hostNameVerifyEnabled;
    }

    public String getAddress() {
        return address;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * False makes the client accept any server host name, both for the WSDL download and for the
     * calls.
     */
    public boolean isHostNameVerifyEnabled() {
        return hostNameVerifyEnabled;
    }
}
