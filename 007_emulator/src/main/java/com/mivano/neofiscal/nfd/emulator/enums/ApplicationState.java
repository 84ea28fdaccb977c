/*
 * Lists the application's lifecycle states, each with a trimmed code and description. started
 * counts STARTING and STARTED as running, and stopped is its exact negation, so ERROR_OCCURED and
 * a null argument both count as stopped.
 */
package com.mivano.neofiscal.nfd.emulator.enums;

public enum ApplicationState {
    STARTING("APP_STARTING", "Приложение запускается"),
    STARTED("APP_STARTED", "Приложение запущено"),
    STOPPING("APP_STOPPING", "Приложение останавливается"),
    STOPPED("APP_STOPPED", "Приложение остановлено"),
    ERROR_OCCURED("APP_ERROR", "Произошла ошибка");

    private String code;
    private String description;

    ApplicationState(String code, String description) {
        this.code = code.trim();
        this.description = description.trim();
    }

    public static boolean started(ApplicationState source) {
        return source == STARTING || source == STARTED;
    }

    public static boolean stopped(ApplicationState source) {
        return !started(source);
    }
}
