package com.mivano.neofiscal.nfd.core.fscnode.requests;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DomainGasOil complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="DomainGasOil">
 *   <complexContent>
 *     <extension base="{}BaseDomain">
 *       <sequence>
 *         <element name="CorrectionNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="CorrectionSum" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="CardNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainGasOil", propOrder = {
    "correctionNumber",
    "correctionSum",
    "cardNumber"
})
public class DomainGasOil
    extends BaseDomain
{

    // Fields are bound directly because of FIELD access, so JAXB never calls the getters and
    // setters below. The propOrder entries name these Java fields, not the XML elements, so
    // renaming a field means changing propOrder too.
    @XmlElement(name = "CorrectionNumber")
    protected String correctionNumber;
    // required = true only shapes a generated schema. When marshalling without a schema, a null
    // sum is not rejected; the CorrectionSum element is simply left out.
    @XmlElement(name = "CorrectionSum", required = true)
    protected BigDecimal correctionSum;
    // Optional, like CorrectionNumber: a null card number produces no CardNumber element.
    @XmlElement(name = "CardNumber")
    protected String cardNumber;

    /**
     * Gets the value of the correctionNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCorrectionNumber() {
        return correctionNumber;
    }

    /**
     * Sets the value of the correctionNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCorrectionNumber(String value) {
        this.correctionNumber = value;
    }

    /**
     * Gets the value of the correctionSum property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getCorrectionSum() {
        return correctionSum;
    }

    /**
     * Sets the value of the correctionSum property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setCorrectionSum(BigDecimal value) {
        this.correctionSum = value;
    }

    /**
     * Gets the value of the cardNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Sets the value of the cardNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCardNumber(String value) {
        this.cardNumber = value;
    }

}
