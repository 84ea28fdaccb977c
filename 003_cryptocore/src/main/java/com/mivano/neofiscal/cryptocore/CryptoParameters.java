package com.mivano.neofiscal.cryptocore;

import com.mivano.neofiscal.cryptocore.utils.StringUtils;

/**
 * Mutable settings shared by the provider and the key store. Every setter returns this, so calls
 * can be chained.
 */
public class CryptoParameters {

    protected String provider;

    /*
    If parameter is a path to file - please provide a full absolute path to the file.
    It must be possible to load file as FileInputStream(path_string)
     */

    /*
    Path to JKS file which contents the keypair for XML & ASN digital signing/verifying
    Required for most functions.
     */
    protected String keystorePath;

    /*
    Path to JKS file with the public certificates of Certification Authorities for chain examining.
    Requred for certificate validation.
     */
    protected String CA_storePath;

    /*
    Unique Identifier of the default key in the container.
     */
    protected String defaultKeyUID;

    /*
    Password for the container.
     */
    protected String defaultPIN;

    /*
    Key chain alias in the container. If alias is null - then default chain will be returned.
     */
    protected String alias;





    public CryptoParameters() {
    }

    /**
     * Copies every field into a new holder, so setters called later on either object do not affect
     * the other. A null argument throws NullPointerException.
     */
    public CryptoParameters(CryptoParameters cryptoParameters) {
        this.provider = cryptoParameters.getProvider();
        this.keystorePath = cryptoParameters.getKeystorePath();
        this.CA_storePath = cryptoParameters.getCAStorePath();
        this.defaultKeyUID = cryptoParameters.getDefaultKeyUID();
        this.defaultPIN = cryptoParameters.getDefaultPIN();
        this.alias = cryptoParameters.getAlias();
    }

    public CryptoParameters setProvider(String provider) {
        this.provider = provider;
        return this;
    }

    public String getProvider() {
        return provider;
    }

    public CryptoParameters setKeystorePath(String keystorePath) {
        this.keystorePath = keystorePath;
        return this;
    }

    public String getKeystorePath() {
        return keystorePath;
    }

    public CryptoParameters setCAStorePath(String CA_storePath) {
        this.CA_storePath = CA_storePath;
        return this;
    }

    public String getCAStorePath() {
        return CA_storePath;
    }

    public CryptoParameters setDefaultKeyUID(String defaultKeyUID) {
        this.defaultKeyUID = defaultKeyUID;
        return this;
    }

    public String getDefaultKeyUID() {
        return defaultKeyUID;
    }

    public CryptoParameters setDefaultPIN(String defaultPIN) {
        this.defaultPIN = defaultPIN;
        return this;
    }

    public String getDefaultPIN() {
        return defaultPIN;
    }

    public CryptoParameters setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Multi-line summary for logs. The PIN is shown only as present or none, so its value is not
     * written out. The provider is not included.
     */
    public String toString () {
        return "Key store path: " + keystorePath + "\r\n" +
                "CA store path: " + CA_storePath + "\r\n" +
                "Default key UID: " + defaultKeyUID + "\r\n" +
                "Default PIN: " + (StringUtils.isEmpty(defaultPIN) ? "none" : "present" ) + "\r\n" +
                "Alias: " + alias;
    }
}
