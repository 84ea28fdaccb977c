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
 * <p>Java class for PerformInitializationRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="PerformInitializationRequest">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="InitializationToken" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Revision" type="{http://www.w3.org/2001/XMLSchema}int" nillable="true"/>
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
@XmlType(name = "PerformInitializationRequest", propOrder = {
    "initializationToken",
    "revision",
    "contextCashier",
    "signingDateTime"
})
@XmlRootElement(name = "PerformInitializationRequest")
public class PerformInitializationRequest
    implements OperationRequest
{

    // This is a root element implementing the OperationRequest marker. The token is an optional
    // string, and a null leaves the element out.
    @XmlElement(name = "InitializationToken")
    protected String initializationToken;
    // With nillable = true and type Integer, a null revision is still written, as an empty element
    // marked xsi:nil="true". It is not omitted like the optional strings. Readers must handle
    // null, since getRevision returns the boxed Integer.
    @XmlElement(name = "Revision", required = true, type = Integer.class, nillable = true)
    protected Integer revision;
    @XmlElement(name = "ContextCashier")
    protected String contextCashier;
    // This is the required signing time, converted by RequestOffsetDateTimeXmlAdapter. Unlike
    // Revision it is not nillable, so a null here leaves the element out entirely when marshalling
    // without a schema.
    @XmlElement(name = "SigningDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime signingDateTime;

    /**
     * Gets the value of the initializationToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInitializationToken() {
        return initializationToken;
    }

    /**
     * Sets the value of the initializationToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInitializationToken(String value) {
        this.initializationToken = value;
    }

    /**
     * Gets the value of the revision property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRevision() {
        return revision;
    }

    /**
     * Sets the value of the revision property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRevision(Integer value) {
        // Null is accepted and produces the nil element described on the field. No range is
        // checked.
        this.revision = value;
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
