package com.mivano.neofiscal.nfd.core.providers.timeouts;

import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;

import org.jetbrains.annotations.NotNull;

/**
 * Определяет методы, предоставляющие таймаут онлайн регистрации чека.
 */
public interface TradeOperationOnlineRegistrationTimeoutProvider {

    /**
     * Возвращает таймаут онлайн регистрации чека.
     *
     * @param type Тип торговой операции
     * @return {@link Long}
     */
    long get(@NotNull TradeOperationType type);
}
