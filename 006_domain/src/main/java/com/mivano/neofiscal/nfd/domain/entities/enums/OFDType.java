/*
 * Operators identified by a short code and a Russian display name; getByCode maps a stored code
 * back to its constant.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

public enum OFDType {
    KTC("KTC", "ОФД - АО «Казахтелеком»"),
    TTC("TTC", "ОФД - АО «Транстелеком»"),
    KOFD("KOFD", "ОФД - АО «Jusan Mobile»"),
    WOFD("WOFD", "ОФД - ТОО «Smartcontract»"),
    AOFD("AOFD", "ОФД - ТОО «IT Analitycs»");

    /**
     * Built once at class load, keyed by code; two constants sharing a code would make toMap throw
     * and the enum fail to load.
     */
    private static final Map<String, OFDType> ofdTypes = EnumSet.allOf(OFDType.class).stream().collect(Collectors.toMap(x -> x.code, x -> x));

    private String code;
    private String name;

    OFDType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Returns null for a null or unknown code instead of throwing; matching is case sensitive, so
     * getByCode("kofd") gives null.
     */
    public static OFDType getByCode(String code) {
        if (code != null && ofdTypes.containsKey(code)) {
            return ofdTypes.get(code);
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
