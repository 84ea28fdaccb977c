package com.mivano.neofiscal.nfd.core.fscnode.requests;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.RequestOffsetDateTimeXmlAdapter;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for ParentTicket complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="ParentTicket">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="RegistrationCardNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="OFDDocumentNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="OperationDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="Amount" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="IsRegisteredInOffline" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParentTicket", propOrder = {
    "registrationCardNumber",
    "ofdDocumentNumber",
    "operationDateTime",
    "amount",
    "isRegisteredInOffline"
})
public class ParentTicket {

    // This is not a root element, so it is only marshalled inside an enclosing type. Fields bind
    // directly and are written in propOrder order. ofdDocumentNumber in propOrder must match the
    // field name, not the element name OFDDocumentNumber.
    @XmlElement(name = "RegistrationCardNumber")
    protected String registrationCardNumber;
    @XmlElement(name = "OFDDocumentNumber")
    protected String ofdDocumentNumber;
    // The value is converted to text by RequestOffsetDateTimeXmlAdapter. required = true is not
    // checked when marshalling without a schema, so a null date just drops the element.
    @XmlElement(name = "OperationDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime operationDateTime;
    // Amount is a BigDecimal, so its scale is kept as set: 100.50 and 100.5 are written as
    // different text.
    @XmlElement(name = "Amount", required = true)
    protected BigDecimal amount;
    // This is a primitive boolean, so it is always written. It is false by default, and also false
    // when the element is absent on unmarshalling.
    @XmlElement(name = "IsRegisteredInOffline")
    protected boolean isRegisteredInOffline;

    /**
     * Gets the value of the registrationCardNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRegistrationCardNumber() {
        return registrationCardNumber;
    }

    /**
     * Sets the value of the registrationCardNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRegistrationCardNumber(String value) {
        this.registrationCardNumber = value;
    }

    /**
     * Gets the value of the ofdDocumentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOFDDocumentNumber() {
        return ofdDocumentNumber;
    }

    /**
     * Sets the value of the ofdDocumentNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOFDDocumentNumber(String value) {
        this.ofdDocumentNumber = value;
    }

    /**
     * Gets the value of the operationDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getOperationDateTime() {
        return operationDateTime;
    }

    /**
     * Sets the value of the operationDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setOperationDateTime(OffsetDateTime value) {
        this.operationDateTime = value;
    }

    /**
     * Gets the value of the amount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    /**
     * Gets the value of the isRegisteredInOffline property.
     * 
     */
    public boolean getIsRegisteredInOffline() {
        // The get prefix differs from the isIsOrder naming in DomainTaxi. It has no effect on the
        // XML because JAXB reads the field.
        return isRegisteredInOffline;
    }

    /**
     * Sets the value of the isRegisteredInOffline property.
     * 
     */
    public void setIsRegisteredInOffline(boolean value) {
        this.isRegisteredInOffline = value;
    }

}
