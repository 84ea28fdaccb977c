/*
 * Reports the build revision read from the manifest of the code holding this class, converted by
 * Parse.tryToInt; the @Nullable return allows for there being no integer value.
 */
package com.mivano.neofiscal.nfd.facade.providers;

import com.mivano.neofiscal.commons.utils.ManifestUtils;
import com.mivano.neofiscal.commons.utils.Parse;
import com.mivano.neofiscal.nfd.core.providers.RevisionProvider;

import org.jetbrains.annotations.Nullable;

public class DefaultRevisionProvider implements RevisionProvider {
    @Nullable
    @Override
    public Integer get() {
        return Parse.tryToInt(ManifestUtils.getImplementationRevision(getClass()));
    }
}
