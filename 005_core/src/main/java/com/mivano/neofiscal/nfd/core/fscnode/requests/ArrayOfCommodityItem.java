package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Массив товарных позиций для операции
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCommodityItem", propOrder = {
    "commodityItem"
})
public class ArrayOfCommodityItem {

    // Each list entry becomes one CommodityItem element, in list order. Null entries are written
    // as nil elements rather than skipped.
    @XmlElement(name = "CommodityItem", nillable = true)
    protected List<CommodityItem> commodityItem;

    /**
     * Gets the value of the commodityItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the commodityItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCommodityItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CommodityItem }
     * 
     * 
     */
    public List<CommodityItem> getCommodityItem() {
        // Created on first access, so the returned list is live: adding to it changes what is
        // marshalled, and there is no setter.
        if (commodityItem == null) {
            commodityItem = new ArrayList<CommodityItem>();
        }
        return this.commodityItem;
    }

}
