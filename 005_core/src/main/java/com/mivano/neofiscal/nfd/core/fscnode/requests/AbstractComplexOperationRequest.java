package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Базовый класс для сложных операций
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractComplexOperationRequest", propOrder = {
    "domain",
    "items",
    "payments",
    "taxes",
    "takenAmount",
    "changeAmount",
    "modifier",
    "extensionOptions"
})
@XmlSeeAlso({
    // These subclasses are listed so that a context built from this type can unmarshal them. The
    // class itself is abstract, so input must carry an xsi:type that names a concrete subtype.
    AbstractCommonOperationRequest.class,
    AbstractReversingOperationRequest.class
})
public abstract class AbstractComplexOperationRequest
    extends AbstractOperationRequest
{

    // These elements are written in propOrder order after those of AbstractOperationRequest. Every
    // mapped field must appear in propOrder, or building the JAXB context fails.
    @XmlElement(name = "Domain")
    protected BaseDomain domain;
    // A null wrapper writes no Items element at all, while an empty ArrayOfCommodityItem writes an
    // empty Items element.
    @XmlElement(name = "Items")
    protected ArrayOfCommodityItem items;
    @XmlElement(name = "Payments")
    protected ArrayOfBasePayment payments;
    // These are order-level taxes; each item also carries its own Taxes list through BaseItem.
    @XmlElement(name = "Taxes")
    protected ArrayOfTax taxes;
    // required only shapes the generated schema; a null amount is left out on marshal, not
    // rejected.
    @XmlElement(name = "TakenAmount", required = true)
    protected BigDecimal takenAmount;
    @XmlElement(name = "ChangeAmount", required = true)
    protected BigDecimal changeAmount;
    // This is the order-level modifier, separate from the per-item modifier in CommodityItem. The
    // concrete DiscountItem or MarkupItem is written through xsi:type.
    @XmlElement(name = "Modifier")
    protected BaseModifierItem modifier;
    @XmlElement(name = "ExtensionOptions")
    protected ExtensionOption extensionOptions;

    /**
     * Gets the value of the domain property.
     * 
     * @return
     *     possible object is
     *     {@link BaseDomain }
     *     
     */
    public BaseDomain getDomain() {
        return domain;
    }

    /**
     * Sets the value of the domain property.
     * 
     * @param value
     *     allowed object is
     *     {@link BaseDomain }
     *     
     */
    public void setDomain(BaseDomain value) {
        this.domain = value;
    }

    /**
     * Gets the value of the items property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfCommodityItem }
     *     
     */
    public ArrayOfCommodityItem getItems() {
        return items;
    }

    /**
     * Sets the value of the items property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfCommodityItem }
     *     
     */
    public void setItems(ArrayOfCommodityItem value) {
        this.items = value;
    }

    /**
     * Gets the value of the payments property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfBasePayment }
     *     
     */
    public ArrayOfBasePayment getPayments() {
        return payments;
    }

    /**
     * Sets the value of the payments property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfBasePayment }
     *     
     */
    public void setPayments(ArrayOfBasePayment value) {
        this.payments = value;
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

    /**
     * Gets the value of the takenAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTakenAmount() {
        return takenAmount;
    }

    /**
     * Sets the value of the takenAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTakenAmount(BigDecimal value) {
        this.takenAmount = value;
    }

    /**
     * Gets the value of the changeAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getChangeAmount() {
        return changeAmount;
    }

    /**
     * Sets the value of the changeAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setChangeAmount(BigDecimal value) {
        this.changeAmount = value;
    }

    /**
     * Gets the value of the modifier property.
     * 
     * @return
     *     possible object is
     *     {@link BaseModifierItem }
     *     
     */
    public BaseModifierItem getModifier() {
        return modifier;
    }

    /**
     * Sets the value of the modifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link BaseModifierItem }
     *     
     */
    public void setModifier(BaseModifierItem value) {
        this.modifier = value;
    }

    /**
     * Gets the value of the extensionOptions property.
     * 
     * @return
     *     possible object is
     *     {@link ExtensionOption }
     *     
     */
    public ExtensionOption getExtensionOptions() {
        return extensionOptions;
    }

    /**
     * Sets the value of the extensionOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExtensionOption }
     *     
     */
    public void setExtensionOptions(ExtensionOption value) {
        this.extensionOptions = value;
    }

}
