package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SectionView complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SectionView">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SellCount" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="SellAmount" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="BuyCount" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="BuyAmount" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="SellReturnCount" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="SellReturnAmount" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="BuyReturnCount" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="BuyReturnAmount" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SectionView", propOrder = {
    "name",
    "sellCount",
    "sellAmount",
    "buyCount",
    "buyAmount",
    "sellReturnCount",
    "sellReturnAmount",
    "buyReturnCount",
    "buyReturnAmount"
})
public class SectionView {

    // The fields are bound directly because of XmlAccessType.FIELD, so the setters below are
    // skipped during unmarshalling. Logic added to them will not run for data read from XML.
    // propOrder lists these field names, not the XML element names, so renaming a field without
    // updating propOrder makes JAXB context creation fail. Name is an optional element and may be
    // null.
    @XmlElement(name = "Name")
    protected String name;
    // The counts are primitive longs. A missing SellCount element reads back as 0, and marshalling
    // always writes the element, so a zero count and an absent one cannot be told apart.
    @XmlElement(name = "SellCount")
    protected long sellCount;
    // required = true mirrors the schema, which has no minOccurs=0 here. The field itself can
    // still be null in memory if the element is missing or never set. Compare amounts with
    // compareTo rather than equals, because 10.0 and 10.00 are unequal under equals.
    @XmlElement(name = "SellAmount", required = true)
    protected BigDecimal sellAmount;
    @XmlElement(name = "BuyCount")
    protected long buyCount;
    @XmlElement(name = "BuyAmount", required = true)
    protected BigDecimal buyAmount;
    @XmlElement(name = "SellReturnCount")
    protected long sellReturnCount;
    @XmlElement(name = "SellReturnAmount", required = true)
    protected BigDecimal sellReturnAmount;
    @XmlElement(name = "BuyReturnCount")
    protected long buyReturnCount;
    @XmlElement(name = "BuyReturnAmount", required = true)
    protected BigDecimal buyReturnAmount;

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
     * Gets the value of the sellCount property.
     * 
     */
    public long getSellCount() {
        return sellCount;
    }

    /**
     * Sets the value of the sellCount property.
     * 
     */
    public void setSellCount(long value) {
        this.sellCount = value;
    }

    /**
     * Gets the value of the sellAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSellAmount() {
        return sellAmount;
    }

    /**
     * Sets the value of the sellAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSellAmount(BigDecimal value) {
        this.sellAmount = value;
    }

    /**
     * Gets the value of the buyCount property.
     * 
     */
    public long getBuyCount() {
        return buyCount;
    }

    /**
     * Sets the value of the buyCount property.
     * 
     */
    public void setBuyCount(long value) {
        this.buyCount = value;
    }

    /**
     * Gets the value of the buyAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getBuyAmount() {
        return buyAmount;
    }

    /**
     * Sets the value of the buyAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setBuyAmount(BigDecimal value) {
        this.buyAmount = value;
    }

    /**
     * Gets the value of the sellReturnCount property.
     * 
     */
    public long getSellReturnCount() {
        return sellReturnCount;
    }

    /**
     * Sets the value of the sellReturnCount property.
     * 
     */
    public void setSellReturnCount(long value) {
        this.sellReturnCount = value;
    }

    /**
     * Gets the value of the sellReturnAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSellReturnAmount() {
        return sellReturnAmount;
    }

    /**
     * Sets the value of the sellReturnAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSellReturnAmount(BigDecimal value) {
        this.sellReturnAmount = value;
    }

    /**
     * Gets the value of the buyReturnCount property.
     * 
     */
    public long getBuyReturnCount() {
        return buyReturnCount;
    }

    /**
     * Sets the value of the buyReturnCount property.
     * 
     */
    public void setBuyReturnCount(long value) {
        this.buyReturnCount = value;
    }

    /**
     * Gets the value of the buyReturnAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getBuyReturnAmount() {
        return buyReturnAmount;
    }

    /**
     * Sets the value of the buyReturnAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setBuyReturnAmount(BigDecimal value) {
        this.buyReturnAmount = value;
    }

}
