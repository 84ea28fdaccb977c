/*
 * Count and sum kept per PaymentType, using the shared count and sum defaults.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations;

import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;

public interface PaymentAccumulation<T> extends HasCount<T>, HasSum<T> {

    PaymentType getType();

    void setType(PaymentType type);
}
