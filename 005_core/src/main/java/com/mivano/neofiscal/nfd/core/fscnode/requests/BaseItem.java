package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * базовый класс для товарной позиции чека. Включает модификаторы или собственно товарную позицию
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseItem", propOrder = {
    "name",
    "sum",
    "taxes"
})
@XmlSeeAlso({
    // Common base for products and modifiers, so a modifier is itself an item with its own name,
    // sum and taxes.
    CommodityItem.class,
    BaseModifierItem.class
})
public abstract class BaseItem {

    // Name, Sum and Taxes precede every subclass's elements; for example, CommodityItem writes
    // Name, Sum, Taxes, then Code.
    @XmlElement(name = "Name")
    protected String name;
    // required only shapes the schema; a null sum is left out of the output rather than rejected.
    @XmlElement(name = "Sum", required = true)
    protected BigDecimal sum;
    @XmlElement(name = "Taxes")
    protected ArrayOfTax taxes;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the sum property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSum() {
        return sum;
    }

    /**
     * Sets the value of the sum property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSum(BigDecimal value) {
        this.sum = value;
    }

    /**
     * Gets the value of the taxes property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfTax }
     *     
     */
    public ArrayOfTax getTaxes() {
        return taxes;
    }

    /**
     * Sets the value of the taxes property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfTax }
     *     
     */
    public void setTaxes(ArrayOfTax value) {
        this.taxes = value;
    }

}
