/*
 * Holds one tax-group shift accumulation for a single trade operation type: the inherited base
 * fields plus a tax group number, an operation type and two turnover amounts. Under field access
 * JAXB reads and writes the four fields directly, so the getters and setters serve only Java
 * callers.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationTaxShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeOperationTaxShiftAccumulationView extends BaseShiftAccumulationView {

    /**
     * A primitive int, so when the element is absent from the XML the field stays 0 rather than
     * null.
     */
    private int taxGroupNumber;
    private TradeOperationTypeView tradeOperationType;
    /**
     * Both turnover amounts stay null until set or unmarshalled, and nothing here ties one value
     * to the other.
     */
    private BigDecimal turnover;
    private BigDecimal turnoverWithoutTax;

    public TradeOperationTaxShiftAccumulationView() {

    }

    public int getTaxGroupNumber() { return taxGroupNumber; }
    public void setTaxGroupNumber(int taxGroupNumber) { this.taxGroupNumber = taxGroupNumber; }
    public TradeOperationTypeView getTradeOperationType() { return tradeOperationType; }
    public void setTradeOperationType(TradeOperationTypeView tradeOperationType) { this.tradeOperationType = tradeOperationType; }
    public BigDecimal getTurnover() { return turnover; }
    public void setTurnover(BigDecimal turnover) { this.turnover = turnover; }
    public BigDecimal getTurnoverWithoutTax() { return turnoverWithoutTax; }
    public void setTurnoverWithoutTax(BigDecimal turnoverWithoutTax) { this.turnoverWithoutTax = turnoverWithoutTax; }
}
