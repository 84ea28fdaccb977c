package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import org.jetbrains.annotations.NotNull;

/**
 * Предоставляет функционал по работе с торговой операцией.
 */
public class TradeOperationProvider extends BaseDataObjectProvider {

    /**
     * Инициализирует новый экземпляр класса {@link TradeOperationProvider}.
     *
     * @param repository {@link Repository}
     */
    public TradeOperationProvider(Repository repository) {
        super(repository);
    }

    /**
     * Возвращает существующую торговую операцию или возбуждает исключение 'ERR_800' при невозможности ее получения.
     *
     * @return {@link TradeOperation}
     * @throws ValidationException При невозможности получения торговой операции
     */
    @NotNull
    public TradeOperation get() {

        // No condition is applied: the stored trade operation is taken as the current one, so only
        // one is expected. The query reads at most two rows.
        var entity = filter(TradeOperation.class)
                .limit(2)
                .findOne()
                .orElse(null);

        // Without a current operation the call fails with ERR_800, the same code used when a tax
        // group is missing. Callers never receive null.
        if (Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "\u0422\u0435\u043a\u0443\u0449\u0438\u0439 \u0447\u0435\u043a \u043d\u0435 \u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0435\u043d");
        }

        return entity;
    }

    /**
     * Сохраняет переданную торговую операцию.
     *
     * @param tradeOperation Торговая операция
     * @return {@link TradeOperation}
     */
    @NotNull
    public TradeOperation save(@NotNull TradeOperation tradeOperation) {
        return getRepository().save(tradeOperation);
    }

    /**
     * Удаляет переданную торговую операцию.
     *
     * @param tradeOperation Торговая операция
     */
    public void delete(@NotNull TradeOperation tradeOperation) {
        getRepository().delete(tradeOperation);
    }
}
