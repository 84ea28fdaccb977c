/*
 * Holds a shift total for one trade operation type: the inherited base fields, the operation type
 * and a count. JAXB binds the two fields directly under field access.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationTotalShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeOperationTotalShiftAccumulationView extends BaseShiftAccumulationView {

    private TradeOperationTypeView tradeOperationType;
    /**
     * A primitive long, so an element missing from the XML leaves it at 0 instead of null.
     */
    private long count;

    public TradeOperationTotalShiftAccumulationView() {

    }

    public TradeOperationTypeView getTradeOperationType() { return tradeOperationType; }
    public void setTradeOperationType(TradeOperationTypeView tradeOperationType) { this.tradeOperationType = tradeOperationType; }
    public long getCount() { return count; }
    public void setCount(long count) { this.count = count; }
}
