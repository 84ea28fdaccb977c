/*
 * String names for crypto providers, held in CryptoParameters and compared by equals in the
 * provider and key store factories.
 */
package com.mivano.neofiscal.cryptocore.consts;

/**
 * Constants for providers
 * 
 */
public class ProviderType {

	public final static String IolaCOM = "IolaCOM";
	public final static String IolaJCE = "IolaJCE";
	public final static String Tumar   = "Tumar";
	public final static String TumarJCE = "TumarJCE";
	public final static String CryptoPro = "CryptoPro";
	public final static String CryptoProJCE = "CryptoProJCE";
	public final static String VipNet  = "VipNet";
	public final static String VipNetJCE  = "VipNetJCE";
	public final static String OpenSSL = "OpenSSL";
	public final static String OpenSSLJCE = "OpenSSLJCE";
	/**
	 * These two are the only names the factories here accept; every other constant makes them
	 * return null.
	 */
	public final static String Kalkan = "Kalkan";
	public final static String KalkanJCE = "KalkanJCE";
}
