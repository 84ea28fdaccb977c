/*
 * Abstract root for trade operation accumulations, holding only the sum that every subtype shares.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BaseTradeOperationAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
        ModifierTradeOperationAccumulationView.class,
        SectionTradeOperationAccumulationView.class,
        TaxTradeOperationAccumulationView.class
})
public abstract class BaseTradeOperationAccumulationView {

    private BigDecimal sum;

    public BaseTradeOperationAccumulationView() {

    }

    public BaseTradeOperationAccumulationView(BigDecimal sum) {
        this.sum = sum;
    }

    public BigDecimal getSum() { return sum; }
    public void setSum(BigDecimal sum) { this.sum = sum; }
}
