/*
 * Wraps repeated PaymentView elements as one JAXB type, used for example as the Payments element
 * of ExtendedBill.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPaymentView", propOrder = {
    "paymentView"
})
public class ArrayOfPaymentView {

    @XmlElement(name = "PaymentView", nillable = true)
    protected List<PaymentView> paymentView;
    // Returns the live list, creating an empty one when none was read or set, so callers never see
    // null.
    public List<PaymentView> getPaymentView() {
        if (paymentView == null) {
            paymentView = new ArrayList<PaymentView>();
        }
        return this.paymentView;
    }
}
