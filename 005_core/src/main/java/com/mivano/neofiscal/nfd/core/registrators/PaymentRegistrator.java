/*
 * Binds a payment collection to a new ConcretePaymentRegistrator, whose in method applies it to an
 * operation.
 */
package com.mivano.neofiscal.nfd.core.registrators;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;

import java.util.Collection;

public class PaymentRegistrator {
    public ConcretePaymentRegistrator register(Collection<Payment> source) {
        return new ConcretePaymentRegistrator(source);
    }
}
