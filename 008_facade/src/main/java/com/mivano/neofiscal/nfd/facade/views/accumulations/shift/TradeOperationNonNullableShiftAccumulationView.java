/*
 * Shift accumulation keyed by a NonNullableTypeView and a TradeOperationTypeView, giving the
 * inherited sum for that pair.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import com.mivano.neofiscal.nfd.facade.views.enums.NonNullableTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationNonNullableShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeOperationNonNullableShiftAccumulationView extends BaseShiftAccumulationView {

    /**
     * Together with tradeOperationType it forms the key of this total; either may be null, and
     * JAXB then leaves out its element.
     */
    private NonNullableTypeView type;
    private TradeOperationTypeView tradeOperationType;

    /**
     * No-argument constructor JAXB needs to build the object when reading XML; values arrive
     * through the fields.
     */
    public TradeOperationNonNullableShiftAccumulationView() {

    }

    public NonNullableTypeView getType() { return type; }
    public void setType(NonNullableTypeView type) { this.type = type; }
    public TradeOperationTypeView getTradeOperationType() { return tradeOperationType; }
    public void setTradeOperationType(TradeOperationTypeView tradeOperationType) { this.tradeOperationType = tradeOperationType; }
}
