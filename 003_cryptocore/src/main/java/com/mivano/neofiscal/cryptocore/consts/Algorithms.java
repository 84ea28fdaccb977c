/*
 * Holds signature algorithm OID strings that are compared with a certificate's signature algorithm
 * OID.
 */
package com.mivano.neofiscal.cryptocore.consts;

public class Algorithms {
    /**
     * Алгоритм гостовский 2004
     */
    public static final String GOST3410_2004 = "1.2.398.3.10.1.1.1.2";

    /**
     * Алгоритм гостовский 2015 (512)
     */
    public static final String GOST3410_2015_512 = "1.2.398.3.10.1.1.2.3.2";

}
