package com.mivano.neofiscal.nfd.core.fscnode.requests;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.RequestOffsetDateTimeXmlAdapter;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for SendContextDataRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="SendContextDataRequest">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="KKMCashDeskCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="ContextData" type="{}AbstractContextData" minOccurs="0"/>
 *         <element name="ContextCashier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="SigningDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendContextDataRequest", propOrder = {
    "kkmCashDeskCode",
    "contextData",
    "contextCashier",
    "signingDateTime"
})
@XmlRootElement(name = "SendContextDataRequest")
public class SendContextDataRequest
    implements OperationRequest
{

    // This is a root element implementing the OperationRequest marker. propOrder names
    // kkmCashDeskCode, the field, while the element is KKMCashDeskCode.
    @XmlElement(name = "KKMCashDeskCode")
    protected String kkmCashDeskCode;
    // The field is declared as AbstractContextData. A concrete subclass such as
    // NFDExecutionContextData is written with an xsi:type naming it, and it must be known to the
    // JAXBContext for its own type and fields to be written. A null leaves ContextData out.
    @XmlElement(name = "ContextData")
    protected AbstractContextData contextData;
    @XmlElement(name = "ContextCashier")
    protected String contextCashier;
    // This is the required signing time, converted by RequestOffsetDateTimeXmlAdapter via type =
    // String.class. A null is omitted, not rejected, when marshalling without a schema.
    @XmlElement(name = "SigningDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime signingDateTime;

    /**
     * Gets the value of the kkmCashDeskCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKKMCashDeskCode() {
        return kkmCashDeskCode;
    }

    /**
     * Sets the value of the kkmCashDeskCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKKMCashDeskCode(String value) {
        this.kkmCashDeskCode = value;
    }

    /**
     * Gets the value of the contextData property.
     * 
     * @return
     *     possible object is
     *     {@link AbstractContextData }
     *     
     */
    public AbstractContextData getContextData() {
        return contextData;
    }

    /**
     * Sets the value of the contextData property.
     * 
     * @param value
     *     allowed object is
     *     {@link AbstractContextData }
     *     
     */
    public void setContextData(AbstractContextData value) {
        // The reference given is stored, so later changes to that object show up when this request
        // is marshalled.
        this.contextData = value;
    }

    /**
     * Gets the value of the contextCashier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContextCashier() {
        return contextCashier;
    }

    /**
     * Sets the value of the contextCashier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContextCashier(String value) {
        this.contextCashier = value;
    }

    /**
     * Gets the value of the signingDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getSigningDateTime() {
        return signingDateTime;
    }

    /**
     * Sets the value of the signingDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setSigningDateTime(OffsetDateTime value) {
        this.signingDateTime = value;
    }

}
