/*
 * Holds one payment, a payment type and a BigDecimal sum, for JAXB XML binding as type Payment;
 * JAXB binds the fields directly and uses the no-argument constructor when reading XML.
 */
package com.mivano.neofiscal.nfd.facade.views;

import com.mivano.neofiscal.nfd.facade.views.enums.PaymentTypeView;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Payment")
@XmlAccessorType(XmlAccessType.FIELD)
public class PaymentView {
    private PaymentTypeView type;
    private BigDecimal sum;

    /**
     * Both fields remain null until they are set.
     */
    public PaymentView() {
    }

    public PaymentView(PaymentTypeView type, BigDecimal sum) {
        this.type = type;
        this.sum = sum;
    }

    public PaymentTypeView getType() {
        return type;
    }

    public BigDecimal getSum() {
        return sum;
    }

    public void setType(PaymentTypeView type) {
        this.type = type;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }
}
