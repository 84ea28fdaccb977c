/*
 * Self-typed base for configurations that can be locked once: LOCK runs the overridable
 * assertConfigurationState check, then sets the flag, after which subclass setters fail through
 * assertConfigurationUnlocked. The copy constructor does not copy isLocked, so copies start
 * unlocked.
 */
package com.mivano.neofiscal.commons.localization.configuration;

public abstract class AbstractConfiguration<T extends AbstractConfiguration> {
    protected boolean isLocked;

    public AbstractConfiguration() {
    }

    public AbstractConfiguration(AbstractConfiguration source) {

    }

    public boolean LOCKED() {
        return isLocked;
    }

    public boolean UNLOCKED() {
        return !LOCKED();
    }

    public T LOCK() {
        this.assertConfigurationState();
        this.isLocked = true;

        // The unchecked cast returns the subclass type so setter chains keep it.
        return (T) this;
    }

    protected void assertConfigurationState() {

    }

    protected void assertConfigurationUnlocked() {
        if (LOCKED()) {
            throw new IllegalStateException("Configuration is locked any changes is not allowed");
        }
    }
}
