package com.mivano.neofiscal.nfd.core.fscnode;

public final class FSCNodeResponseCodes {
    /**
     * Codes are three-character strings matched by equality, so the leading zeros are significant.
     */
    public static final String SUCCESSFUL = "000";
    /** Необходимо перейти в оффлайн */
    public static final String SHOULD_GO_OFFLINE = "193";
    /** Операция уже зарегистрирована */
    public static final String OPERATION_ALREADY_REGISTERED = "248";
    /** Смена уже закрыта */
    public static final String SHIFT_ALREADY_CLOSED = "281";
}
