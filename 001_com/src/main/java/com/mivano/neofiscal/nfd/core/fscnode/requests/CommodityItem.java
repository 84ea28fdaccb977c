package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Товарная позиция, включаемая в параметры операций
 * 
 * <p>Java class for CommodityItem complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommodityItem", propOrder = {
    "code",
    "sectionCode",
    "quantity",
    "price",
    "modifier",
    "exciseStamp",
    "physicalLabel",
    "productId",
    "barcode",
    "measureUnitCode"
})
public class CommodityItem
    extends BaseItem
{

    // Code is required and nillable, so the element is always written; a null code comes out as an
    // element marked xsi:nil instead of being left out.
    @XmlElement(name = "Code", required = true, type = Long.class, nillable = true)
    protected Long code;
    // The remaining elements apart from Price are optional; a null value among them is simply
    // omitted from the XML.
    @XmlElement(name = "SectionCode")
    protected String sectionCode;
    // Quantity is a primitive long, so it cannot hold fractions, and an unset quantity is written
    // as 0 instead of being omitted.
    @XmlElement(name = "Quantity")
    protected long quantity;
    // Price is a BigDecimal, so the amount is kept exact. JAXB does not enforce required unless
    // schema validation is on, so a null price can still be marshalled or unmarshalled.
    @XmlElement(name = "Price", required = true)
    protected BigDecimal price;
    @XmlElement(name = "Modifier")
    protected BaseModifierItem modifier;
    @XmlElement(name = "ExciseStamp")
    protected String exciseStamp;
    @XmlElement(name = "PhysicalLabel")
    protected String physicalLabel;
    @XmlElement(name = "ProductId")
    protected String productId;
    @XmlElement(name = "Barcode")
    protected String barcode;
    @XmlElement(name = "MeasureUnitCode")
    protected String measureUnitCode;

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCode() {
        // Returns null both when Code was sent as nil and when it was absent from the input.
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCode(Long value) {
        this.code = value;
    }

    /**
     * Gets the value of the sectionCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSectionCode() {
        return sectionCode;
    }

    /**
     * Sets the value of the sectionCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSectionCode(String value) {
        this.sectionCode = value;
    }

    /**
     * Gets the value of the quantity property.
     * 
     */
    public long getQuantity() {
        // Returns 0 when the Quantity element was absent, which looks the same as an explicit
        // zero.
        return quantity;
    }

    /**
     * Sets the value of the quantity property.
     * 
     */
    public void setQuantity(long value) {
        this.quantity = value;
    }

    /**
     * Gets the value of the price property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPrice() {
        // May be null after unmarshalling if the Price element was missing.
        return price;
    }

    /**
     * Sets the value of the price property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPrice(BigDecimal value) {
        this.price = value;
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
     * Gets the value of the exciseStamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExciseStamp() {
        return exciseStamp;
    }

    /**
     * Sets the value of the exciseStamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExciseStamp(String value) {
        this.exciseStamp = value;
    }

    /**
     * Gets the value of the physicalLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhysicalLabel() {
        return physicalLabel;
    }

    /**
     * Sets the value of the physicalLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhysicalLabel(String value) {
        this.physicalLabel = value;
    }

    /**
     * Gets the value of the productId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Sets the value of the productId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProductId(String value) {
        this.productId = value;
    }

    /**
     * Gets the value of the barcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * Sets the value of the barcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBarcode(String value) {
        this.barcode = value;
    }

    /**
     * Gets the value of the measureUnitCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeasureUnitCode() {
        return measureUnitCode;
    }

    /**
     * Sets the value of the measureUnitCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeasureUnitCode(String value) {
        this.measureUnitCode = value;
    }

}
