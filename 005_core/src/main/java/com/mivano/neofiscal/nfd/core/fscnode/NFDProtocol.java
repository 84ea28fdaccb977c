package com.mivano.neofiscal.nfd.core.fscnode;

/**
 * Протокол связи с узлом.
 */
public class NFDProtocol {

    /**
     * Текущая версия протокола.
     */
    public static final String CURRENT_VERSION = "RED_FOX";
}
