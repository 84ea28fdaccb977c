/*
 * Rebuilds a trade operation's payment list from the given payments. Each source payment becomes a
 * new Payment linked to the target with the same type. Non-cash sums are copied as they are. For
 * cash, the target's taken and change sums are set, and the payment keeps only the part that
 * covers the total.
 */
package com.mivano.neofiscal.nfd.core.registrators;

import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

public class ConcretePaymentRegistrator {
    private Collection<Payment> source;

    public ConcretePaymentRegistrator(Collection<Payment> source) {
        this.source = source;
    }

    public void in(TradeOperation target) {
        ArrayList<Payment> payments = new ArrayList<>();
        BigDecimal totalSum = target.getTotalSum();
        // This is the total of all source sums, which is used to derive the change.
        BigDecimal paymentsSum =
                source.stream().map(Payment::getSum).reduce(BigDecimal.ZERO, BigDecimal::add);
        for (Payment sourcePayment : source) {
            Payment payment = new Payment();
            payment.setTradeOperation(target);
            payment.setType(sourcePayment.getType());
            if (sourcePayment.getType() == PaymentType.CASH) {
                target.setCashTakenSum(sourcePayment.getSum());
                // Change is everything paid minus the operation total. For example, cash 100 plus
                // card 20 on a total of 110 gives a change of 10.
                target.setCashChangeSum(paymentsSum.subtract(totalSum));
                // The cash counted toward the operation is the amount taken minus the change. In
                // that example it is 100 - 10 = 90.
                payment.setSum(target.getCashTakenSum().subtract(target.getCashChangeSum()));
            } else {
                payment.setSum(sourcePayment.getSum());
            }
            payments.add(payment);
        }
        target.setPayments(payments);
    }
}
