package com.mivano.neofiscal.nfd.core.providers.timeouts;

import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;

import org.jetbrains.annotations.NotNull;

/**
 * Определяет методы, предоставляющие таймаут онлайн регистрации отчета.
 */
public interface ReportOnlineRegistrationTimeoutProvider {

    /**
     * Возвращает таймаут онлайн регистрации отчета.
     *
     * @param type Тип фискального отчета
     * @return {@link Long}
     */
    long get(@NotNull ReportType type);
}
