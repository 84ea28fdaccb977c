/*
 * Totals for one modificator type: a count and a money amount for each of sells, buys, sell
 * returns and buy returns, bound to XML through JAXB field access. The Type string tells which
 * modificator the totals belong to. The class does no summing or checking, so counts and amounts
 * are stored exactly as they are set or read.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModificatorView", propOrder = {
        "type",
        "sellCount",
        "sellAmount",
        "buyCount",
        "buyAmount",
        "sellReturnCount",
        "sellReturnAmount",
        "buyReturnCount",
        "buyReturnAmount"
})
public class ModificatorView {

    @XmlElement(name = "Type")
    protected String type;
    // The counts are primitive longs and default to 0 when their element is absent, while the
    // BigDecimal amounts stay null. Callers adding up amounts need a null check even though those
    // elements are marked required, because required is not enforced without schema validation.
    @XmlElement(name = "SellCount")
    protected long sellCount;
    @XmlElement(name = "SellAmount", required = true)
    protected BigDecimal sellAmount;
    @XmlElement(name = "BuyCount")
    protected long buyCount;
    @XmlElement(name = "BuyAmount", required = true)
    protected BigDecimal buyAmount;
    @XmlElement(name = "SellReturnCount")
    protected long sellReturnCount;
    @XmlElement(name = "SellReturnAmount", required = true)
    protected BigDecimal sellReturnAmount;
    @XmlElement(name = "BuyReturnCount")
    protected long buyReturnCount;
    @XmlElement(name = "BuyReturnAmount", required = true)
    protected BigDecimal buyReturnAmount;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public long getSellCount() {
        return sellCount;
    }

    public void setSellCount(long value) {
        this.sellCount = value;
    }

    public BigDecimal getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(BigDecimal value) {
        this.sellAmount = value;
    }

    public long getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(long value) {
        this.buyCount = value;
    }

    public BigDecimal getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(BigDecimal value) {
        this.buyAmount = value;
    }

    public long getSellReturnCount() {
        return sellReturnCount;
    }

    public void setSellReturnCount(long value) {
        this.sellReturnCount = value;
    }

    public BigDecimal getSellReturnAmount() {
        return sellReturnAmount;
    }

    public void setSellReturnAmount(BigDecimal value) {
        this.sellReturnAmount = value;
    }

    public long getBuyReturnCount() {
        return buyReturnCount;
    }

    public void setBuyReturnCount(long value) {
        this.buyReturnCount = value;
    }

    public BigDecimal getBuyReturnAmount() {
        return buyReturnAmount;
    }

    public void setBuyReturnAmount(BigDecimal value) {
        this.buyReturnAmount = value;
    }

}
