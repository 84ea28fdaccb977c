/*
 * Upper-cases key algorithm names so callers can match them against fixed upper-case lists.
 */
package com.mivano.neofiscal.cryptocore.utils;

import java.security.Key;

public class KeyUtils {
	
	public static String getAlgorithm(Key key) {
		return key.getAlgorithm().toUpperCase();
	}
	
	public static ComparationItem<String> AlgorithmOf(Key key) {
		return new ComparationItem<String>(getAlgorithm(key));
	}
	
}
