/*
 * Holds one trade-operation accumulation for a numbered section, adding the section number and a
 * count to the base-class sum; JAXB maps these fields directly to the XML type
 * SectionTradeOperationAccumulation.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SectionTradeOperationAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class SectionTradeOperationAccumulationView extends BaseTradeOperationAccumulationView {

    private int sectionNumber;
    private long count;

    /**
     * Used by JAXB when unmarshalling, leaving sectionNumber and count at 0 until set.
     */
    public SectionTradeOperationAccumulationView() {

    }

    public SectionTradeOperationAccumulationView(BigDecimal sum, int sectionNumber, long count) {
        super(sum);
        this.sectionNumber = sectionNumber;
        this.count = count;
    }

    public int getSectionNumber() { return sectionNumber; }
    public long getCount() { return count; }
    public void setSectionNumber(int sectionNumber) { this.sectionNumber = sectionNumber; }
    public void setCount(long count) { this.count = count; }
}
