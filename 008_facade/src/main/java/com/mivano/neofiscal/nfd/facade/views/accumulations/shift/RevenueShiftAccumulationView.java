/*
 * Shift accumulation that adds nothing to the inherited sum; its XML type name
 * RevenueShiftAccumulation alone tells it apart.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RevenueShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class RevenueShiftAccumulationView extends BaseShiftAccumulationView {

    public RevenueShiftAccumulationView() {

    }
}
