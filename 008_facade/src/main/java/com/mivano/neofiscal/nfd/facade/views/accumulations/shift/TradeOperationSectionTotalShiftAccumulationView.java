/*
 * Shift accumulation keyed only by trade operation type, giving the inherited sum with no section
 * number, unlike TradeOperationSectionShiftAccumulationView.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationSectionTotalShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeOperationSectionTotalShiftAccumulationView extends BaseShiftAccumulationView {

    /**
     * The only key here; when it is null JAXB writes no element for it.
     */
    private TradeOperationTypeView tradeOperationType;

    public TradeOperationSectionTotalShiftAccumulationView() {

    }

    public TradeOperationTypeView getTradeOperationType() { return tradeOperationType; }
    public void setTradeOperationType(TradeOperationTypeView tradeOperationType) { this.tradeOperationType = tradeOperationType; }
}
