package com.mivano.neofiscal.nfd.core.fscnode.requests;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.RequestOffsetDateTimeXmlAdapter;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for DomainParking complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="DomainParking">
 *   <complexContent>
 *     <extension base="{}BaseDomain">
 *       <sequence>
 *         <element name="StartDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="EndDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainParking", propOrder = {
    "startDateTime",
    "endDateTime"
})
public class DomainParking
    extends BaseDomain
{

    // type = String.class tells JAXB that RequestOffsetDateTimeXmlAdapter turns the OffsetDateTime
    // into a String. The text written is whatever that adapter produces. A rename of either field
    // must be matched in propOrder.
    @XmlElement(name = "StartDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime startDateTime;
    // Uses the same adapter as the start time. Nothing here checks that the end comes after the
    // start. A null end is omitted on output despite required = true.
    @XmlElement(name = "EndDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime endDateTime;

    /**
     * Gets the value of the startDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getStartDateTime() {
        return startDateTime;
    }

    /**
     * Sets the value of the startDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setStartDateTime(OffsetDateTime value) {
        this.startDateTime = value;
    }

    /**
     * Gets the value of the endDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getEndDateTime() {
        return endDateTime;
    }

    /**
     * Sets the value of the endDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setEndDateTime(OffsetDateTime value) {
        this.endDateTime = value;
    }

}
