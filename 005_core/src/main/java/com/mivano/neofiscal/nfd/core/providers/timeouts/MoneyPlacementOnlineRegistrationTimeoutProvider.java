package com.mivano.neofiscal.nfd.core.providers.timeouts;

import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;

import org.jetbrains.annotations.NotNull;

/**
 * Определяет методы, предоставляющие таймаут онлайн регистрации внесения/изъятия.
 */
public interface MoneyPlacementOnlineRegistrationTimeoutProvider {

    /**
     * Возвращает таймаут онлайн регистрации внесения/изъятия.
     *
     * @param type Тип внесения/изъятия
     * @return {@link Long}
     */
    long get(@NotNull MoneyPlacementType type);
}
