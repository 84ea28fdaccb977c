/*
 * Base of the shift accumulation views: each subclass adds the keys that identify one total, and
 * all share the sum amount defined here.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Listing the subclasses in XmlSeeAlso puts them into the JAXB context, so a list typed to this
 * base writes each item as its real subtype; a new subclass must be added to that list too.
 */
@XmlType(name = "BaseShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
        CashSumShiftAccumulationView.class,
        MoneyPlacementShiftAccumulationView.class,
        RevenueShiftAccumulationView.class,
        TradeOperationCashChangeSumShiftAccumulationView.class,
        TradeOperationModifierShiftAccumulationView.class,
        TradeOperationNonNullableShiftAccumulationView.class,
        TradeOperationPaymentShiftAccumulationView.class,
        TradeOperationSectionShiftAccumulationView.class,
        TradeOperationSectionTotalShiftAccumulationView.class,
        TradeOperationTaxShiftAccumulationView.class,
        TradeOperationTotalShiftAccumulationView.class
})
public abstract class BaseShiftAccumulationView {

    private BigDecimal sum;

    public BaseShiftAccumulationView() {

    }

    public BigDecimal getSum() { return sum; }
    public void setSum(BigDecimal sum) { this.sum = sum; }
}
