/*
 * Count and amount paid by one payment method, nested in OFDOperationView.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OFDPaymentView", propOrder = {
        "count",
        "amount"
})
public class OFDPaymentView {

    // Count defaults to 0 when absent, while Amount stays null because plain unmarshalling does
    // not check required.
    @XmlElement(name = "Count")
    protected long count;
    @XmlElement(name = "Amount", required = true)
    protected BigDecimal amount;

    public long getCount() {
        return count;
    }

    public void setCount(long value) {
        this.count = value;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

}
