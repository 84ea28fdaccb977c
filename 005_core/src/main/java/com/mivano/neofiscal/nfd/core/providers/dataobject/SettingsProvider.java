/*
 * Reads and saves setting entities, treated as one row per BaseSetting subclass. fetch returns
 * null when the class has no row, and get calls fetch but throws a ValidationException with
 * ERR_800 instead of returning null.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.base.BaseSetting;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import org.jetbrains.annotations.NotNull;

public class SettingsProvider extends BaseDataObjectProvider {

    public SettingsProvider(Repository repository) {
        super(repository);
    }

    @NotNull
    public <T extends BaseSetting> T get(@NotNull Class<T> classType) {
        T setting = fetch(classType);
        if (Is.equalNull(setting)) {
            throw new ValidationException(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800, "По переданному типу не удалось найти настройку");
        }
        return setting;
    }

    public <T extends BaseSetting> T fetch(@NotNull Class<T> classType) {
        // The query targets only the given subclass. limit(2) lets findOne throw if that class has
        // more than one row, so each setting type must stay a single row.
        return filter(classType).limit(2).findOne().orElse(null);
    }

    @NotNull
    public <T extends BaseSetting> T save(@NotNull T setting) {
        return getRepository().save(setting);
    }
}
