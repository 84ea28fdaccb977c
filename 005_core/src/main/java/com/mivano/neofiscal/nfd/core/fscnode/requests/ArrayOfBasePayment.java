package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * массив элементов, описывающих операцию уплаты
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfBasePayment", propOrder = {
    "basePayment"
})
public class ArrayOfBasePayment {

    // Elements are written straight under the wrapper, one per entry. Because of nillable, a null
    // entry is written as an xsi:nil element.
    @XmlElement(name = "BasePayment", nillable = true)
    protected List<BasePayment> basePayment;

    /**
     * Gets the value of the basePayment property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the basePayment property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBasePayment().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BasePayment }
     * 
     * 
     */
    public List<BasePayment> getBasePayment() {
        // The list is created lazily, so callers never get null; an unset list and an empty one
        // both write no BasePayment elements.
        if (basePayment == null) {
            basePayment = new ArrayList<BasePayment>();
        }
        return this.basePayment;
    }

}
