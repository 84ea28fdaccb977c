/*
 * Declares a source of a non-null hardware footprint string; what the forceGet flag changes is
 * left to the implementation.
 */
package com.mivano.neofiscal.nfd.core.providers;

import org.jetbrains.annotations.NotNull;

public interface HardwareFootprintProvider {

    @NotNull String get(boolean forceGet);
}
