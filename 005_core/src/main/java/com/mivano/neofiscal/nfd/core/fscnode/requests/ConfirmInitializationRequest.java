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
 * Данные подтверждения инициализации
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfirmInitializationRequest", propOrder = {
    "initializationToken",
    "hardwareFootprint",
    "contextCashier",
    "signingDateTime"
})
@XmlRootElement(name = "ConfirmInitializationRequest")
public class ConfirmInitializationRequest
    implements OperationRequest
{
    // Unlike the other requests here, this one is a root element, so it can be marshalled on its
    // own. It implements OperationRequest directly and inherits none of AbstractOperationRequest's
    // fields.
    @XmlElement(name = "InitializationToken")
    protected String initializationToken;
    @XmlElement(name = "HardwareFootprint")
    protected String hardwareFootprint;
    // Uses the same element name as AbstractOperationRequest but is declared separately, so the
    // two must be kept in step by hand.
    @XmlElement(name = "ContextCashier")
    protected String contextCashier;
    // Uses the same date adapter as the operation requests. required affects only the schema, so a
    // null value is omitted.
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
        // Returned exactly as stored; this class checks no format.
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
     * Gets the value of the hardwareFootprint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHardwareFootprint() {
        return hardwareFootprint;
    }

    /**
     * Sets the value of the hardwareFootprint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHardwareFootprint(String value) {
        this.hardwareFootprint = value;
    }

    /**
     * получает код кассира, поданный со стороны клиента
     *
     * @return
     *     возможная величина object это
     *     {@link String }
     *     
     */
    public String getContextCashier() {
        return contextCashier;
    }

    /**
     * устанавливает код кассира, поступивший со стороны клиента
     *
     * @param value
     *     разрешенная величина object это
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
