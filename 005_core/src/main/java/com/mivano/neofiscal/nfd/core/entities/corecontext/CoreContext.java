/*
 * Read-only facade over a filled CoreContextRegistry: lookups by class or key are passed to it,
 * and a per-context lock object is handed out for callers to synchronize on.
 */
package com.mivano.neofiscal.nfd.core.entities.corecontext;

public class CoreContext {
    private final Object syncRoot = new Object();
    private final CoreContextRegistry objectRegistry;

    public CoreContext(CoreContextRegistry objectRegistry) {
        this.objectRegistry = objectRegistry;
    }

    public <T> T get(Class<T> clazz) {
        return objectRegistry.get(clazz);
    }

    public <T> T get(String key) {
        return objectRegistry.get(key);
    }

    public Object getSyncRoot() {
        return syncRoot;
    }
}
