/*
 * Public constants for signature algorithm names and dotted object identifiers; nothing here
 * validates or converts them.
 */
package com.mivano.neofiscal.cryptocore.consts;

/**
 * Constants for algorithms
 * 
 */
public class Algorithms {
	public static final String ECGOST3410  = "ECGOST3410";
	public static final String ECGOST34310 = "ECGOST34310";
	public static final String ECGAMMAKEY  = "ECGAMMAKEY";
	public static final String GOST3410_2001  = "GOST3410-2001";
	public static final String GOST3410_2012_512  = "GOST3410-2012-512";

	/**
	 * The identifiers are plain dotted-decimal strings, so callers match them by string equality.
	 */
	public static final String VP_GOST_OID1 = "1.2.643.2.2.19";
	public static final String VP_GOST_OID2 = "1.2.643.2.2.3";
	public static final String VP_GOST_OID_512_1 = "1.2.643.7.1.1.1.2";
	public static final String VP_GOST_OID_512_2 = "1.2.643.7.1.1.3.3";
	
	/**
	 * All of the GOST_OID values share one prefix and differ only in their last two arcs.
	 */
	public static final String GOST_OID_1 = "1.3.6.1.4.1.6801.1.5.13";
	public static final String GOST_OID_2 = "1.3.6.1.4.1.6801.1.5.9";
	public static final String GOST_OID_3 = "1.3.6.1.4.1.6801.1.5.8";
	public static final String GOST_OID_4 = "1.3.6.1.4.1.6801.1.5.14";
	public static final String GOST_OID_5 = "1.3.6.1.4.1.6801.1.5.15";
	public static final String GOST_OID_6 = "1.3.6.1.4.1.6801.1.5.10";
	public static final String GOST_OID_7 = "1.3.6.1.4.1.6801.1.5.11";
	public static final String GOST_OID_8 = "1.3.6.1.4.1.6801.1.2.2";
}
