package com.mivano.neofiscal.nfd.domain.validators;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.validation.BaseValidator;
import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

/**
 * Базовый класс валидаторов для {@link BaseDataObject} и производных
 * @param <T> тип валидируемой сущности
 */
public abstract class BaseDataObjectValidator<T extends BaseDataObject> extends BaseValidator<T> {
    /**
     * Стандартные проверки при INSERT/UPDATE - убеждаемся что сущность задана
     */
    @Override
    public void onInsertOrUpdate() {
        var entity = getEntity();

        // Subclasses that call this first can then read the entity without their own null check.
        if (Is.equalNull(entity)) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Контекст сохраняемой сущности не может быть равен null"
            );
        }
    }

    /**
     * Стандартные проверки при DELETE - убеждаемся что сущность задана
     */
    @Override
    public void onDelete() {
        var entity = getEntity();

        // Delete gets the same null check, also as ERR_800, but with its own message.
        if (Is.equalNull(entity)) {
            throw new ValidationException(
                    Error.ERR_800,
                    "Контекст удаляемой сущности не может быть равен null"
            );
        }
    }
}
