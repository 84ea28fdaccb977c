/*
 * Passes both ways of configuring, a ready configuration or an action that initializes one,
 * straight to LocalizationManager, with no behavior of its own.
 */
package com.mivano.neofiscal.nfd.core.localization;

import com.mivano.neofiscal.commons.localization.LocalizationManager;
import com.mivano.neofiscal.commons.localization.configuration.LocalizationManagerConfiguration;

import java.util.function.Consumer;

public class DocumentLocalizationManager extends LocalizationManager {
    public DocumentLocalizationManager(Consumer<LocalizationManagerConfiguration> initializationAction) {
        super(initializationAction);
    }

    public DocumentLocalizationManager(LocalizationManagerConfiguration configuration) {
        super(configuration);
    }
}
