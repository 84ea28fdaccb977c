/*
 * Shift accumulation per payment type and trade operation type, with the inherited sum and a
 * count.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import com.mivano.neofiscal.nfd.facade.views.enums.PaymentTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationPaymentShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeOperationPaymentShiftAccumulationView extends BaseShiftAccumulationView {

    /**
     * The key pair is type plus tradeOperationType; a null in either is left out of the XML.
     */
    private PaymentTypeView type;
    private TradeOperationTypeView tradeOperationType;
    /**
     * Primitive long, so JAXB always writes it, showing 0 when unset.
     */
    private long count;

    /**
     * JAXB needs this constructor to create the object when reading.
     */
    public TradeOperationPaymentShiftAccumulationView() {

    }

    public PaymentTypeView getType() { return type; }
    public void setType(PaymentTypeView type) { this.type = type; }
    public TradeOperationTypeView getTradeOperationType() { return tradeOperationType; }
    public void setTradeOperationType(TradeOperationTypeView tradeOperationType) { this.tradeOperationType = tradeOperationType; }
    public long getCount() { return count; }
    public void setCount(long count) { this.count = count; }
}
