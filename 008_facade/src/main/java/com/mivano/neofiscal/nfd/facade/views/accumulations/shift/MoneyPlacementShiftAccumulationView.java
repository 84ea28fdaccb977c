/*
 * Shift accumulation for one MoneyPlacementTypeView kind, with the inherited sum and a count.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.shift;

import com.mivano.neofiscal.nfd.facade.views.enums.MoneyPlacementTypeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MoneyPlacementShiftAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class MoneyPlacementShiftAccumulationView extends BaseShiftAccumulationView {

    private MoneyPlacementTypeView type;
    /**
     * A primitive long, so JAXB always writes it, as 0 when never set, rather than leaving it out.
     */
    private long count;

    public MoneyPlacementShiftAccumulationView() {

    }

    public MoneyPlacementTypeView getType() { return type; }
    public void setType(MoneyPlacementTypeView type) { this.type = type; }
    public long getCount() { return count; }
    public void setCount(long count) { this.count = count; }
}
