package com.mivano.neofiscal.nfd.core.fscnode;

/**
 * Коды ответов от фронтального сервера.
 */
public final class FSCNodeResponseCodes {

    /**
     * Успешное завершение.
     */
    public static final String SUCCESSFUL = "000";

    /**
     * Кассе необходимо перейти в автономный режим.
     */
    public static final String SHOULD_GO_OFFLINE = "193";

    /**
     * Операция уже зарегистрирована.
     */
    public static final String OPERATION_ALREADY_REGISTERED = "248";

    /**
     * Смена уже закрыта.
     */
    public static final String SHIFT_ALREADY_CLOSED = "281";

    /**
     * Необходимо выполнить блокировку кассы.
     */
    public static final String SHOULD_GO_BLOCKED = "371";
}
