package com.mivano.neofiscal.nfd.core.providers.timeouts;

/**
 * Определяет методы, предоставляющие таймаут онлайн синхронизации настроек.
 */
public interface SettingsOnlineSynchronizationTimeoutProvider {

    /**
     * Возвращает таймаут онлайн синхронизации настроек.
     *
     * @return {@link Long}
     */
    long get();
}
