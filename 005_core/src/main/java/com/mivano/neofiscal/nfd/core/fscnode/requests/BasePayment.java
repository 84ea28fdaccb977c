package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Базовый класс для описания уплаты
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePayment", propOrder = {
    "sum"
})
@XmlSeeAlso({
    // CardPayment and CashPayment add no elements, so the payment kind is told apart only by the
    // xsi:type attribute.
    CardPayment.class,
    CashPayment.class,
    MobilePayment.class
})
public abstract class BasePayment {

    // BigDecimal keeps the amount exact; a null sum is omitted on marshal.
    @XmlElement(name = "Sum", required = true)
    protected BigDecimal sum;

    /**
     * Gets the value of the sum property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSum() {
        return sum;
    }

    /**
     * Sets the value of the sum property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSum(BigDecimal value) {
        this.sum = value;
    }

}
