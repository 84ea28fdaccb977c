/*
 * Holds one trade-operation accumulation keyed by a modifier type, adding the type and a count to
 * the sum kept by the base class; JAXB maps the fields directly to the XML type
 * ModifierTradeOperationAccumulation.
 */
package com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation;

import com.mivano.neofiscal.nfd.facade.views.enums.ModifierTypeView;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ModifierTradeOperationAccumulation")
@XmlAccessorType(XmlAccessType.FIELD)
public class ModifierTradeOperationAccumulationView extends BaseTradeOperationAccumulationView {

    private ModifierTypeView type;
    private long count;

    /**
     * JAXB needs this constructor to unmarshal; type stays null and count 0 until set.
     */
    public ModifierTradeOperationAccumulationView() {

    }

    public ModifierTradeOperationAccumulationView(BigDecimal sum, ModifierTypeView type, long count) {
        super(sum);
        this.type = type;
        this.count = count;
    }

    public ModifierTypeView getType() { return type; }
    public long getCount() { return count; }
    public void setType(ModifierTypeView type) { this.type = type; }
    public void setCount(long count) { this.count = count; }
}
