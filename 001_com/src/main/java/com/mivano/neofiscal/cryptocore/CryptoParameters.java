/*
 * Mutable settings for choosing and opening a crypto provider and its key store. It holds the
 * provider name, store paths, key identifiers, PIN, trusted-store credentials and an integer store
 * type. Every setter returns this so calls can chain, and the copy constructor reads each field
 * through its getter into a new instance. The factories and JceCryptoProvider read these values
 * when building and loading the provider and store.
 */
package com.mivano.neofiscal.cryptocore;

import com.mivano.neofiscal.cryptocore.consts.StorageType;
import com.mivano.neofiscal.cryptocore.utils.StringUtils;

public class CryptoParameters {

	/**
	 * The factories compare this with the ProviderType names by calling equals on it, so it must
	 * be set before they run or they throw NullPointerException.
	 */
	protected String provider;

	protected String keystorePath;

	protected String CA_storePath;

	protected String defaultKeyUID;

	protected String defaultPIN;

	protected String container;

	protected String alias;

	protected String profile;

	protected String serialNumber;

	protected String trustedStorePath;

	protected String trustedStorePassword;

	/**
	 * Decoded by StorageType.getStoreName: 0 means internal provider container, 1 means P12 file,
	 * and any other value prints as "Unknown"; a new instance starts at 0.
	 */
	protected int storeType;

	public CryptoParameters() {
	}

	/**
	 * Copies each field's reference from the source; a null argument throws NullPointerException
	 * at the first getter call.
	 */
	public CryptoParameters(CryptoParameters parameters) {
		this.provider = parameters.getProvider();
		this.keystorePath = parameters.getKeystorePath();
		this.CA_storePath = parameters.getCAStorePath();
		this.defaultKeyUID = parameters.getDefaultKeyUID();
		this.defaultPIN = parameters.getDefaultPIN();
		this.container = parameters.getContainer();
		this.alias = parameters.getAlias();
		this.profile = parameters.getProfile();
		this.serialNumber = parameters.getSerialNumber();
		this.trustedStorePath = parameters.getTrustedStorePath();
		this.trustedStorePassword = parameters.getTrustedStorePassword();
		this.storeType = parameters.getStoreType();
	}

	public CryptoParameters setProvider(String provider) {
		this.provider = provider;
		return this;
	}

	public String getProvider() {
		return this.provider;
	}

	public CryptoParameters setKeystorePath(String keystorePath) {
		this.keystorePath = keystorePath;
		return this;
	}

	public String getKeystorePath() {
		return this.keystorePath;
	}

	public CryptoParameters setCAStorePath(String CAStorePath) {
		this.CA_storePath = CAStorePath;
		return this;
	}

	public String getCAStorePath() {
		return this.CA_storePath;
	}

	public CryptoParameters setDefaultKeyUID(String defaultKeyUID) {
		this.defaultKeyUID = defaultKeyUID;
		return this;
	}

	public String getDefaultKeyUID() {
		return this.defaultKeyUID;
	}

	public CryptoParameters setDefaultPIN(String defaultPIN) {
		this.defaultPIN = defaultPIN;
		return this;
	}

	public String getDefaultPIN() {
		return this.defaultPIN;
	}

	public CryptoParameters setContainer(String container) {
		this.container = container;
		return this;
	}

	public String getContainer() {
		return this.container;
	}

	public CryptoParameters setAlias(String alias) {
		this.alias = alias;
		return this;
	}

	public String getAlias() {
		return this.alias;
	}

	public CryptoParameters setProfile(String profile) {
		this.profile = profile;
		return this;
	}

	public String getProfile() {
		return this.profile;
	}

	/**
	 * No range check is done here, so values outside the StorageType constants are kept as given.
	 */
	public CryptoParameters setStoreType(int type) {
		storeType = type;
		return this;
	}

	public int getStoreType() {
		return storeType;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public CryptoParameters setSerialNumber(String sn) {
		serialNumber = sn;
		return this;
	}

	public CryptoParameters setTrustedStorePath(String storePath) {
		this.trustedStorePath = storePath;
		return this;
	}

	/**
	 * @return the trustedStorePath
	 */
	public String getTrustedStorePath() {
		return trustedStorePath;
	}

	public CryptoParameters setTrustedStorePassword(String password) {
		this.trustedStorePassword = password;
		return this;
	}

	/**
	 * @return the trustedStorePassword
	 */
	public String getTrustedStorePassword() {
		return trustedStorePassword;
	}

	@Override
	public String toString() {
		// The PIN appears only as "none" or "present" according to StringUtils.isEmpty; serial
		// number, trusted-store path and trusted-store password are left out, and lines are joined
		// with CRLF.
		return "Provider: " + provider + "\r\nKey store path: " + keystorePath
				+ "\r\nCA store path: " + CA_storePath
				+ "\r\nDefault key UID: " + defaultKeyUID + "\r\nDefault PIN: "
				+ (StringUtils.isEmpty(defaultPIN) ? "none" : "present")
				+ "\r\nContainer: " + container + "\r\nAlias: " + alias
				+ "\r\nProfile: " + profile + "\r\nStore type: "
				+ StorageType.getStoreName(storeType);
	}
}
