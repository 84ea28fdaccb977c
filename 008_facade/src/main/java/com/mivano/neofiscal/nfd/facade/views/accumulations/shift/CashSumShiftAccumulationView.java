/*
 * Shift accumulation that adds nothing to the inherited sum; its XML type name
 * CashSumShiftAccumulation alone tells it apart.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CashSumShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class CashSumShiftAccumulationView extends BaseShiftAccumulationView {

    public CashSumShiftAccumulationView() {

    }
}
