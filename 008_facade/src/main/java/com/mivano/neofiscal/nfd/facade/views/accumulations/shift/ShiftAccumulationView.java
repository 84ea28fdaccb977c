/*
 * Wraps a shift's accumulations in one list of mixed subtypes for XML output.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class ShiftAccumulationView {

    /**
     * A null list writes no elements.
     */
    private List<BaseShiftAccumulationView> accumulations;

    public ShiftAccumulationView() {

    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this view.
     */
    public ShiftAccumulationView(List<BaseShiftAccumulationView> accumulations) {
        this.accumulations = accumulations;
    }

    public List<BaseShiftAccumulationView> getAccumulations() { return accumulations; }
    public void setAccumulations(List<BaseShiftAccumulationView> accumulations) {
        this.accumulations = accumulations;
    }
}
