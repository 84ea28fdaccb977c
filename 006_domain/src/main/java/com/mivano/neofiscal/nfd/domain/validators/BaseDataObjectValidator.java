package com.mivano.neofiscal.nfd.domain.validators;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.BaseValidator;
import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

/**
 * базовый объект для ВСЕХ валидаторов.
 * Здесь собраны типовые проверки.
 * Например:
 * * контекст пустой
 */
@SuppressWarnings("ConstantConditions")
public abstract class BaseDataObjectValidator<T extends BaseDataObject> extends BaseValidator<T> {

    /**
     * Вызываем при валидации операции insert или update
     */
    public void onInsertOrUpdate() {
        // Subclasses call this first. After it returns, getEntity() is non-null and may be
        // dereferenced without further checks.
        T entity = getEntity();
        if (Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "Контекст сохраняемой сущности не может быть равен null");
        }
    }

    /**
     * Вызываем при валидации операции delete
     */
    public void onDelete() {
        // Same null guard for delete. It also throws ERR_800, so null entities on save and on
        // delete are reported alike.
        T entity = getEntity();
        if (Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "Контекст удаляемой сущности не может быть равен null");
        }
    }
}
