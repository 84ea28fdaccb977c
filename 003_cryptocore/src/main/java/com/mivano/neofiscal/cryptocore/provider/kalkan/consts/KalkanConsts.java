package com.mivano.neofiscal.cryptocore.provider.kalkan.consts;

/**
 * XML-DSig algorithm identifiers returned by the KALKAN provider for GOST certificates.
 */
public final class KalkanConsts {
    /**
     * Алгоритм подписи ГОСТ34310 и дайджеста ГОСТ34311
     */
    public static final String URI_GOST3410_GOST34311_SIGN = "http://www.w3.org/2001/04/xmldsig-more#gost34310-gost34311";
    /**
     * Digest paired with the GOST 34.310 signature, and the default for any unlisted OID.
     */
    public static final String URI_GOST34311_DIGEST = "http://www.w3.org/2001/04/xmldsig-more#gost34311";

    /**
     * Алгорим подписи ГОСТ34102015 и дайджеста ГОСТ34112015
     */
    public static final String URN_GOST34102015_GOST34112015_SIGN = "urn:ietf:params:xml:ns:pkigovkz:xmlsec:algorithms:gostr34102015-gostr34112015-512";
    /**
     * Digest paired with the 2015 512-bit signature.
     */
    public static final String URN_GOST34112015_DIGEST = "urn:ietf:params:xml:ns:pkigovkz:xmlsec:algorithms:gostr34112015-512";

    /**
     * Хранилище ключей для цифровой подписи
     */
    public static final String PKCS12_KEY_STORE = "PKCS12";
}
