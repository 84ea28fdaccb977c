package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Предоставляет функционал по работе с налоговыми группами.
 */
public class TaxGroupProvider extends BaseDataObjectProvider {

    /**
     * Инициализирует новый экземпляр класса {@link TaxGroupProvider}.
     *
     * @param repository {@link Repository}
     */
    public TaxGroupProvider(Repository repository) {
        super(repository);
    }

    /**
     * Возвращает существующую налоговую группу или возбуждает исключение 'ERR_800' при невозможности ее получения.
     *
     * @param number Номер налоговой группы
     * @return {@link TaxGroup}
     * @throws ValidationException При невозможности получения налоговой группы
     */
    @NotNull
    public TaxGroup get(int number) {

        // Only tax groups with exactly this number are considered. The query is capped at two
        // rows, so the lookup reads a bounded result however many groups are stored.
        var entity = filter(TaxGroup.class)
                .where(x -> x.getNumber() == number)
                .limit(2)
                .findOne()
                .orElse(null);

        // A missing group is reported as validation error ERR_800 instead of null, so callers of
        // get never have to handle null.
        if (Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "\u041f\u043e \u043f\u0435\u0440\u0435\u0434\u0430\u043d\u043d\u043e\u043c\u0443 \u043d\u043e\u043c\u0435\u0440\u0443 \u043d\u0430\u043b\u043e\u0433\u043e\u0432\u0430\u044f \u0433\u0440\u0443\u043f\u043f\u0430 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u0430");
        }

        return entity;
    }

    /**
     * Возвращает все налоговые группы, отсортированные по номеру.
     *
     * @return {@link TaxGroup}
     */
    @NotNull
    public List<TaxGroup> getAll() {
        // Sorting by number gives callers the same order whatever order the rows are stored in.
        return filter(TaxGroup.class).sortedBy(x -> x.getNumber()).toList();
    }

    /**
     * Сохраняет переданную налоговую группу.
     *
     * @param taxGroup Налоговая группа
     * @return {@link TaxGroup}
     */
    @NotNull
    public TaxGroup save(@NotNull TaxGroup taxGroup) {
        return getRepository().save(taxGroup);
    }

    /**
     * Проверяет наличие налоговых групп в источнике данных.
     *
     * @return {@link Boolean#TRUE} при наличии хотя бы одной налоговой группы
     */
    public boolean hasAny() {
        // Only existence is checked; no tax group list is built.
        return filter(TaxGroup.class).findAny().isPresent();
    }
}
