/*
 * Finds operators by password or by number, saves them and tells whether any operator exists. Both
 * lookups throw a ValidationException with ERR_800 instead of returning null.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import org.jetbrains.annotations.NotNull;

public class OperatorProvider extends BaseDataObjectProvider {
    public OperatorProvider(Repository repository) {
        super(repository);
    }

    @NotNull
    public Operator getByPassword(int password) {
        // Matching is on the numeric password alone, so equal passwords are resolved by the
        // ordering below.
        Operator entity = filter(Operator.class)
                .where(x -> x.getPassword() == password)
                .sortedDescendingBy(Operator::getNumber) //take an operator with greater number if 2 or more operator has the same password
                .findFirst()
                .orElse(null);

        if (Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "По переданному паролю оператор не найден");
        }

        return entity;
    }

    @NotNull
    public Operator getByNumber(int number) {
        // Unlike getByPassword, no ordering is applied; the first row the query yields is taken.
        Operator entity = filter(Operator.class)
                .where(x -> x.getNumber() == number)
                .findFirst()
                .orElse(null);

        if (Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "По переданному номеру оператор не найден");
        }

        return entity;
    }

    public void save(@NotNull Operator entity) {
        getRepository().save(entity);
    }

    public boolean hasAny() {
        // Fetches at most one row, so the check reads no more than that however many operators are
        // stored.
        return filter(Operator.class)
                .limit(1)
                .findFirst()
                .isPresent();
    }
}
