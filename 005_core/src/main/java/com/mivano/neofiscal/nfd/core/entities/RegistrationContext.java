/*
 * Tracks documents by id during registration: a document is first added as offline, and a later
 * online version with the same id replaces it. Offline adds reject ids already present and online
 * adds reject ids not yet present, so the online step requires the offline one first. last returns
 * the document with the highest id if it has the requested type.
 */
package com.mivano.neofiscal.nfd.core.entities;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RegistrationContext {
    /**
     * Each id maps to the latest version added for it.
     */
    private final HashMap<Integer, BaseDocument> documents = new HashMap<>();

    public Collection<BaseDocument> all() {
        return documents.values();
    }

    /**
     * With no documents the max is null and isInstance(null) is false, so an empty context throws
     * instead of returning null.
     */
    public <T extends BaseDocument> T last(Class<T> clazz) {
        BaseDocument baseDocument = documents.values().stream()
                .max(Comparator.comparing(BaseDataObject::getId))
                .orElse(null);

        if (clazz.isInstance(baseDocument)) {
            return clazz.cast(baseDocument);
        } else {
            throw new ValidationException("Тип последнего документа отличается от переданного");
        }
    }

    public void addOffline(@NotNull BaseDocument... offlineDocuments) {
        // A modifiable copy, so that nulls can be removed
        addOffline(new ArrayList<>(Arrays.asList(offlineDocuments)));
    }

    /**
     * Nulls are removed from the passed collection itself, so it must allow removal; documents
     * before a duplicate id stay added when the exception is thrown.
     */
    public void addOffline(@NotNull Collection<BaseDocument> offlineDocuments) {
        offlineDocuments.removeIf(document -> document == null);
        for (BaseDocument offlineDocument : offlineDocuments) {
            if (documents.containsKey(offlineDocument.getId())) {
                throw new ValidationException("Офлайн документ с id '%s' уже зарегистрирован", offlineDocument.getId());
            }
            documents.put(offlineDocument.getId(), offlineDocument);
        }
    }

    public void addOnline(@Nullable BaseDocument... onlineDocuments) {
        if (onlineDocuments == null) {
            return;
        }

        // A modifiable copy, so that nulls can be removed
        addOnline(new ArrayList<>(Arrays.asList(onlineDocuments)));
    }

    /**
     * Replaces each known document in order; an unknown id throws with the earlier ones in the
     * batch already replaced.
     */
    public void addOnline(@Nullable Collection<BaseDocument> onlineDocuments) {
        if (onlineDocuments == null) {
            return;
        }

        onlineDocuments.removeIf(document -> document == null);
        for (BaseDocument onlineDocument : onlineDocuments) {
            if (!documents.containsKey(onlineDocument.getId())) {
                throw new ValidationException("Офлайн документ с id '%s' еще НЕ зарегистрирован", onlineDocument.getId());
            }
            documents.put(onlineDocument.getId(), onlineDocument);
        }
    }
}
