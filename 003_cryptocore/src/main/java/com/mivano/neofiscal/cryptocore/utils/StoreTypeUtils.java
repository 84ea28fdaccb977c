/*
 * Maps numeric store type codes to key store type names; for example, 17 gives "PKCS12", and
 * unknown codes give null.
 */
package com.mivano.neofiscal.cryptocore.utils;

import java.util.HashMap;

public class StoreTypeUtils {
	
	private static HashMap<Integer, String> storeNameMap = new HashMap<>();
	
	static {
		storeNameMap.put(1, "IolaFileStore");
		storeNameMap.put(3, "REGISTRY");
		storeNameMap.put(4, "ETOKEN");
        storeNameMap.put(17, "PKCS12");
	}
	
	public static String getStoreName(int type) {
		return storeNameMap.get(type);
	}
	
}
