/*
 * Abstracts reading the current date and time together with its UTC offset.
 */
package com.mivano.neofiscal.nfd.core.providers;

import java.time.OffsetDateTime;

import org.jetbrains.annotations.NotNull;

public interface DateTimeProvider {

    @NotNull
    OffsetDateTime now();
}
