/*
 * Declares a source of an integer revision whose result may be null.
 */
package com.mivano.neofiscal.nfd.core.providers;

import org.jetbrains.annotations.Nullable;

public interface RevisionProvider {

    @Nullable Integer get();
}
