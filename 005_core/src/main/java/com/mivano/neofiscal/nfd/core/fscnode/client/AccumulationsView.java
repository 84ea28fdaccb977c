/*
 * Holds four monetary totals (sell, buy, sell return, buy return) as BigDecimal values that JAXB
 * maps to and from XML. With field access the binding reads and writes the fields directly, so the
 * accessors below carry no logic and serve only Java callers.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccumulationsView", propOrder = {
    "sellAmount",
    "buyAmount",
    "sellReturnAmount",
    "buyReturnAmount"
})
public class AccumulationsView {

    // Each element is declared required in the schema, yet every setter accepts null without a
    // check, so callers must supply all four values themselves.
    @XmlElement(name = "SellAmount", required = true)
    protected BigDecimal sellAmount;
    @XmlElement(name = "BuyAmount", required = true)
    protected BigDecimal buyAmount;
    @XmlElement(name = "SellReturnAmount", required = true)
    protected BigDecimal sellReturnAmount;
    @XmlElement(name = "BuyReturnAmount", required = true)
    protected BigDecimal buyReturnAmount;

    public BigDecimal getSellAmount() {
        return sellAmount;
    }
    public void setSellAmount(BigDecimal value) {
        this.sellAmount = value;
    }
    public BigDecimal getBuyAmount() {
        return buyAmount;
    }
    public void setBuyAmount(BigDecimal value) {
        this.buyAmount = value;
    }
    public BigDecimal getSellReturnAmount() {
        return sellReturnAmount;
    }
    public void setSellReturnAmount(BigDecimal value) {
        this.sellReturnAmount = value;
    }
    public BigDecimal getBuyReturnAmount() {
        return buyReturnAmount;
    }
    public void setBuyReturnAmount(BigDecimal value) {
        this.buyReturnAmount = value;
    }
}
