/*
 * Supplies the current date and time, with the system default clock and zone offset, to any code
 * that takes a DateTimeProvider.
 */
package com.mivano.neofiscal.nfd.facade.providers;

import com.mivano.neofiscal.nfd.core.providers.DateTimeProvider;

import java.time.OffsetDateTime;

import org.jetbrains.annotations.NotNull;

public class DefaultDateTimeProvider implements DateTimeProvider {
    @NotNull
    @Override
    public OffsetDateTime now() {
        return OffsetDateTime.now();
    }
}
