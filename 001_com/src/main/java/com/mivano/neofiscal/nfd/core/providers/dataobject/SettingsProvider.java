/*
 * Reads and saves settings records, one stored record per setting class. fetch returns null when
 * the class has none, while get throws a ValidationException with ERR_800.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.base.BaseSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import org.jetbrains.annotations.NotNull;

public class SettingsProvider extends BaseDataObjectProvider {
    public SettingsProvider(Repository repository) {
        super(repository);
    }

    @NotNull
    public <T extends BaseSetting> T get(@NotNull Class<T> clazz) {
        T entity = fetch(clazz);

        if(Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "По переданному типу не удалось найти настройку");
        }

        return entity;
    }

    public <T extends BaseSetting> T fetch(@NotNull Class<T> clazz) {
        // The settings class itself is the query key, so no predicate is needed; at most two rows
        // go to findOne.
        return filter(clazz)
                .limit(2)
                .findOne()
                .orElse(null);
    }

    @NotNull
    public <T extends BaseSetting> T save(@NotNull T entity) {
        return getRepository().save(entity);
    }
}
