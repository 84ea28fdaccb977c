package com.mivano.neofiscal.cryptocore.consts;

/**
 *
 * Constants for storage type
 * 
 */
public class StorageType {
	/**
	 * Default storage type (provider container)
	 */
	public static final int STORE_INTERNAL_CONTAINER = 0;
	/**
	 * PKCS12 file store type (PFX, P12 files)
	 */
	public static final int STORE_P12_FILE           = 1;

	public static String getStoreName(int storeType) {
		// Values outside the two constants return "Unknown" instead of failing. This keeps
		// toString safe for any stored int.
		switch (storeType) {
		case STORE_INTERNAL_CONTAINER:
			return "Internal provider container";
		case STORE_P12_FILE:
			return "P12 (PFX, BIN) file";
		}
		return "Unknown";
	}
}
