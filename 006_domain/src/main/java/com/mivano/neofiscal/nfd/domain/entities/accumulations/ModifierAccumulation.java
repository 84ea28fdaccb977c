/*
 * Combines a count and a sum with a ModifierType key, so one record tallies both.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations;

import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;

public interface ModifierAccumulation<T> extends HasCount<T>, HasSum<T> {

    ModifierType getType();

    void setType(ModifierType type);
}
