/*
 * Plain long register stepped by one per call; there is no lower bound or overflow check.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.counters;

public interface Counter {

    long getValue();

    void setValue(long value);

    default void incrementValue() {
        setValue(getValue() + 1);
    }

    default void decrementValue() {
        setValue(getValue() - 1);
    }
}
