/*
 * String names for key store kinds, matching the integer codes in StoreType.
 */
package com.mivano.neofiscal.cryptocore.consts;

public class StoreName {
	public static final String IolaFileStore = "IolaFileStore";
	public static final String REGISTRY      = "REGISTRY";
	public static final String ETOKEN        = "ETOKEN";
	public static final String PKCS12        = "PKCS12";
}
