/*
 * Declares a source of a non-null settings footprint string.
 */
package com.mivano.neofiscal.nfd.core.providers;

import org.jetbrains.annotations.NotNull;

public interface SettingsFootprintProvider {

    @NotNull String get();
}
