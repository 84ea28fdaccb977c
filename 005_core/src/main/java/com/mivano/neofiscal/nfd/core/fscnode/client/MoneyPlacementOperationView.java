/*
 * Counts and the total amount for one money placement type, bound to XML by field. It has the same
 * leading fields as OFDOperationView but none of its discount, markup, change or payment
 * breakdown.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MoneyPlacementOperationView", propOrder = {
        "type",
        "totalCount",
        "count",
        "offlineCount",
        "amount"
})
public class MoneyPlacementOperationView {

    @XmlElement(name = "Type")
    protected String type;
    // The three counts are independent longs, and nothing here checks how Count and OfflineCount
    // relate to TotalCount. Each reads as 0 when its element is absent.
    @XmlElement(name = "TotalCount")
    protected long totalCount;
    @XmlElement(name = "Count")
    protected long count;
    @XmlElement(name = "OfflineCount")
    protected long offlineCount;
    @XmlElement(name = "Amount", required = true)
    protected BigDecimal amount;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long value) {
        this.totalCount = value;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long value) {
        this.count = value;
    }

    public long getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(long value) {
        this.offlineCount = value;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

}
