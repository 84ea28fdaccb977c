/*
 * Reads the Shift record from the repository and writes changes back. get throws a
 * ValidationException with code ERR_800 instead of returning null when no Shift is found, and save
 * passes the entity straight to the repository.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.Shift;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import org.jetbrains.annotations.NotNull;

public class ShiftProvider extends BaseDataObjectProvider {

    public ShiftProvider(final Repository repository) {
        super(repository);
    }

    @NotNull
    public Shift get() {
        final Shift entity = filter(Shift.class)
                .limit(2)
                .findOne()
                .orElse(null);

        // orElse(null) turns an empty result into null, and this check turns that null into the
        // exception.
        if (Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "Контекст смены не найден");
        }

        return entity;
    }

    public void save(@NotNull final Shift entity) {
        getRepository().save(entity);
    }
}
