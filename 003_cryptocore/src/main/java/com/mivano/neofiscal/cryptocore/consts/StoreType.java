/*
 * Integer codes for the StoreName kinds; the values are not contiguous, so they cannot index an
 * array.
 */
package com.mivano.neofiscal.cryptocore.consts;

public class StoreType {
	public static final int IolaFileStore = 1;
	public static final int REGISTRY      = 3;
	public static final int ETOKEN        = 4;
	public static final int PKCS12        = 17;
}
