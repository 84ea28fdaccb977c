/*
 * Holds service objects under string keys, deriving keys for classes from the fully qualified
 * class name. Keys are write-once: registering a key a second time, or getting a key that is
 * absent, throws ValidationException with ERR_900.
 */
package com.mivano.neofiscal.nfd.core.entities.corecontext;

import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.HashMap;
import java.util.function.Function;

public class CoreContextRegistry {
    private final HashMap<String, Object> internalCollection = new HashMap<>();

    public <T> T get(Class<T> clazz) {
        return get(constructRegistryKey(clazz));
    }

    public <T> T get(String key) {
        if (!internalCollection.containsKey(key)) {
            throw new ValidationException(Error.ERR_900, "По указанному ключу '%s' объект не найден", key);
        }

        // The cast is unchecked, so a mismatch between the key and the expected type shows up as
        // ClassCastException at the caller's assignment, not here.
        return (T) internalCollection.get(key);
    }

    public <T> CoreContextRegistry register(Class<T> clazz, Function<CoreContextRegistry, T> objectProducer) {
        // The producer runs at once with this registry, so it can only get objects registered
        // before it, and the order of register calls matters.
        return register(constructRegistryKey(clazz), objectProducer.apply(this));
    }

    public CoreContextRegistry register(String key, Object object) {
        if (internalCollection.containsKey(key)) {
            throw new ValidationException(Error.ERR_900, "Объект с ключем '%s' уже зарегистрирован", key);
        }

        internalCollection.put(key, object);
        return this;
    }

    private static String constructRegistryKey(Class<?> source) {
        // getName gives, for example, "java.lang.String", so get(String) with that text reaches
        // the same entry as get(Class).
        return source.getName();
    }
}
