/*
 * Looks up operator entities by password, by number, or as any first operator. Each of the three
 * lookups turns an empty result into a ValidationException with ERR_800, so none of them returns
 * null. hasAny gives the same check without throwing, and save persists an operator without
 * returning the saved instance.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import org.jetbrains.annotations.NotNull;

public class OperatorProvider extends BaseDataObjectProvider {

    public OperatorProvider(Repository repository) {
        super(repository);
    }

    @NotNull
    public Operator getByPassword(int password) {
        // Several operators may share a password, and sorting descending by number makes the
        // highest-numbered one win. For example, operators 2 and 5 both with password 30 yield
        // operator 5.
        Operator entity = filter(Operator.class).where(operator -> operator.getPassword() == password)
                .sortedDescendingBy(operator -> operator.getNumber())
                .findFirst().orElse(null);
        if (Is.equalNull(entity)) {
            throw new ValidationException(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800, "По переданному паролю оператор не найден");
        }
        return entity;
    }

    @NotNull
    public Operator getByNumber(int number) {
        // findFirst is used without limit(2) and findOne, so several operators sharing a number
        // yield one of them rather than an error.
        Operator entity = filter(Operator.class).where(operator -> operator.getNumber() == number).findFirst().orElse(null);
        if (Is.equalNull(entity)) {
            throw new ValidationException(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800, "По переданному номеру оператор не найден");
        }
        return entity;
    }

    @NotNull
    public Operator getFirst() {
        // No sort is applied, so which operator counts as first is left to the database.
        Operator entity = filter(Operator.class).limit(1).findFirst().orElse(null);
        if (Is.equalNull(entity)) {
            throw new ValidationException(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800, "Отсутствуют кассиры");
        }
        return entity;
    }

    public void save(@NotNull Operator entity) {
        getRepository().save(entity);
    }

    public boolean hasAny() {
        // Checks existence by fetching at most one row instead of counting.
        return filter(Operator.class).limit(1).findFirst().isPresent();
    }
}
