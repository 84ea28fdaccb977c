package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DomainTaxi complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="DomainTaxi">
 *   <complexContent>
 *     <extension base="{}BaseDomain">
 *       <sequence>
 *         <element name="CarNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="CurrentFee" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="IsOrder" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainTaxi", propOrder = {
    "carNumber",
    "currentFee",
    "isOrder"
})
public class DomainTaxi
    extends BaseDomain
{

    @XmlElement(name = "CarNumber")
    protected String carNumber;
    // required = true only affects a generated schema. A null fee is omitted, not rejected, when
    // marshalling without a schema.
    @XmlElement(name = "CurrentFee", required = true)
    protected BigDecimal currentFee;
    // This is a primitive, so IsOrder is always written and defaults to false. If the element is
    // missing on unmarshalling, the field stays false, so an absent element and an explicit false
    // cannot be told apart.
    @XmlElement(name = "IsOrder")
    protected boolean isOrder;

    /**
     * Gets the value of the carNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCarNumber() {
        return carNumber;
    }

    /**
     * Sets the value of the carNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCarNumber(String value) {
        this.carNumber = value;
    }

    /**
     * Gets the value of the currentFee property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getCurrentFee() {
        return currentFee;
    }

    /**
     * Sets the value of the currentFee property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setCurrentFee(BigDecimal value) {
        this.currentFee = value;
    }

    /**
     * Gets the value of the isOrder property.
     * 
     */
    public boolean isIsOrder() {
        // The getter is named isIsOrder after the field. JAXB reads the field directly, so the
        // accessor name has no effect on the XML.
        return isOrder;
    }

    /**
     * Sets the value of the isOrder property.
     * 
     */
    public void setIsOrder(boolean value) {
        this.isOrder = value;
    }

}
