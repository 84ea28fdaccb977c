/*
 * Guard for code that takes a configuration. It throws IllegalStateException when the
 * configuration is null or still unlocked, so only locked configurations are accepted.
 */
package com.mivano.neofiscal.commons.localization.helpers;

import com.mivano.neofiscal.commons.localization.configuration.AbstractConfiguration;

public class AbstractConfigurationHelper {
    public static void assertLockedState(AbstractConfiguration configuration) {

        if (configuration == null) {
            throw new IllegalStateException("There is NO configuration specified");
        }

        if (configuration.UNLOCKED()) {
            throw new IllegalStateException("Specified configuration is not locked");
        }
    }
}
