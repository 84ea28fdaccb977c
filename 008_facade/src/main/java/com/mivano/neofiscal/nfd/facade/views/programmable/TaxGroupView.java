/*
 * Catalog tax group that combines the inherited number with a percentage, a tax type and a
 * taxation type. The four-argument constructor sets all four, while JAXB uses the empty
 * constructor and fills the fields directly.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable;

import com.mivano.neofiscal.nfd.facade.views.enums.TaxTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TaxationTypeView;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaxGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaxGroupView extends BaseCatalogEntityView {

    /**
     * A plain BigDecimal with no range or scale check, so it keeps whatever scale arrives: 20 and
     * 20.00 from the XML are each kept as written.
     */
    private BigDecimal percent;
    private TaxTypeView type;
    private TaxationTypeView taxationType;

    public TaxGroupView() {

    }

    public TaxGroupView(Integer number, BigDecimal percent, TaxTypeView type, TaxationTypeView taxationType) {
        super(number);
        this.percent = percent;
        this.type = type;
        this.taxationType = taxationType;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public TaxTypeView getType() {
        return type;
    }

    public TaxationTypeView getTaxationType() {
        return taxationType;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    public void setType(TaxTypeView type) {
        this.type = type;
    }

    public void setTaxationType(TaxationTypeView taxationType) {
        this.taxationType = taxationType;
    }
}
