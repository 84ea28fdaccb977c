/*
 * Shift accumulation per section number and trade operation type, with the inherited sum and a
 * count.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationSectionShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeOperationSectionShiftAccumulationView extends BaseShiftAccumulationView {

    /**
     * A primitive int, so an unset number reads and writes as 0, which cannot be told apart from a
     * real section 0.
     */
    private int sectionNumber;
    private TradeOperationTypeView tradeOperationType;
    /**
     * Likewise always written, as 0 when unset.
     */
    private long count;

    /**
     * Needed by JAXB to build the object when reading.
     */
    public TradeOperationSectionShiftAccumulationView() {

    }

    public int getSectionNumber() { return sectionNumber; }
    public void setSectionNumber(int sectionNumber) { this.sectionNumber = sectionNumber; }
    public TradeOperationTypeView getTradeOperationType() { return tradeOperationType; }
    public void setTradeOperationType(TradeOperationTypeView tradeOperationType) { this.tradeOperationType = tradeOperationType; }
    public long getCount() { return count; }
    public void setCount(long count) { this.count = count; }
}
