/*
 * Wraps repeated TaxView elements as one JAXB-bound list type.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTaxView", propOrder = {
    "taxView"
})
public class ArrayOfTaxView {

    @XmlElement(name = "TaxView", nillable = true)
    protected List<TaxView> taxView;
    // With no setter, this getter is the only way to fill the list: it creates the list on the
    // first call and returns the live instance for callers to add to.
    public List<TaxView> getTaxView() {
        if (taxView == null) {
            taxView = new ArrayList<TaxView>();
        }
        return this.taxView;
    }
}
