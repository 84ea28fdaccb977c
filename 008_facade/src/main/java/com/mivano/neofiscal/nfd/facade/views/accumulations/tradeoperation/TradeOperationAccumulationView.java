/*
 * Wraps a list of trade-operation accumulations for XML exchange under the type
 * TradeOperationAccumulation; the list can mix the modifier, section and tax subclasses, since all
 * of them extend the same base.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeOperationAccumulationView {

    private List<BaseTradeOperationAccumulationView> accumulations;

    public TradeOperationAccumulationView() {

    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getAccumulations.
     */
    public TradeOperationAccumulationView(List<BaseTradeOperationAccumulationView> accumulations) {
        this.accumulations = accumulations;
    }

    public List<BaseTradeOperationAccumulationView> getAccumulations() { return accumulations; }
    public void setAccumulations(List<BaseTradeOperationAccumulationView> accumulations) {
        this.accumulations = accumulations;
    }
}
