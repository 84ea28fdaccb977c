/*
 * Loads and saves the single KKM context entity. get throws a ValidationException carrying ERR_800
 * when no KKM row exists.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import org.jetbrains.annotations.NotNull;

public class KKMProvider extends BaseDataObjectProvider {

    public KKMProvider(Repository repository) {
        super(repository);
    }

    @NotNull
    public KKM get() {
        // limit(2) lets findOne detect a second KKM row, and in that case it throws instead of
        // returning either row.
        KKM entity = filter(KKM.class).limit(2).findOne().orElse(null);
        if (Is.equalNull(entity)) {
            throw new ValidationException(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800, "Контекст ККМ не найден");
        }
        return entity;
    }

    public KKM save(@NotNull KKM entity) {
        return getRepository().save(entity);
    }
}
