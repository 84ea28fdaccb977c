/*
 * Holds one trade-operation accumulation for a tax group, adding the group number and two turnover
 * amounts to the base-class sum, with JAXB mapping the fields directly to the XML type
 * TaxTradeOperationAccumulation.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaxTradeOperationAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaxTradeOperationAccumulationView extends BaseTradeOperationAccumulationView {

    private int taxGroupNumber;
    private BigDecimal turnover;
    private BigDecimal turnoverWithoutTax;

    /**
     * Used by JAXB when unmarshalling; both turnovers stay null and taxGroupNumber 0 until set.
     */
    public TaxTradeOperationAccumulationView() {

    }

    /**
     * Stores the turnover values as given; nothing here checks them for null or checks how they
     * relate to each other or to sum.
     */
    public TaxTradeOperationAccumulationView(BigDecimal sum, int taxGroupNumber, BigDecimal turnover,
                                             BigDecimal turnoverWithoutTax) {
        super(sum);
        this.taxGroupNumber = taxGroupNumber;
        this.turnover = turnover;
        this.turnoverWithoutTax = turnoverWithoutTax;
    }

    public int getTaxGroupNumber() { return taxGroupNumber; }
    public BigDecimal getTurnover() { return turnover; }
    public BigDecimal getTurnoverWithoutTax() {
        return turnoverWithoutTax;
    }
    public void setTaxGroupNumber(int taxGroupNumber) { this.taxGroupNumber = taxGroupNumber; }
    public void setTurnover(BigDecimal turnover) { this.turnover = turnover; }
    public void setTurnoverWithoutTax(BigDecimal turnoverWithoutTax) {
        this.turnoverWithoutTax = turnoverWithoutTax;
    }
}
