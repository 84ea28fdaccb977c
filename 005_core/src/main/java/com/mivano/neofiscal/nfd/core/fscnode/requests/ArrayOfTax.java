package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * массив элементов, описывающих налог
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTax", propOrder = {
    "tax"
})
public class ArrayOfTax {

    // Tax entries sit unwrapped inside this holder; a null entry produces an xsi:nil Tax element.
    @XmlElement(name = "Tax", nillable = true)
    protected List<Tax> tax;

    /**
     * Gets the value of the tax property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tax property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTax().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Tax }
     * 
     * 
     */
    public List<Tax> getTax() {
        // Never returns null. Since the list is built here on demand, an empty list and a
        // never-touched one marshal alike.
        if (tax == null) {
            tax = new ArrayList<Tax>();
        }
        return this.tax;
    }

}
