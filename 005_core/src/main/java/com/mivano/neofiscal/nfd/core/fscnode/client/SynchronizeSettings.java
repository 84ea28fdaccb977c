package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientAreaContext" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="signedXmlRequest" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientAreaContext",
    "signedXmlRequest"
})
@XmlRootElement(name = "SynchronizeSettings")
public class SynchronizeSettings {

    // This has the same two-element request shape as SendContextData but under the root element
    // SynchronizeSettings. Element names come from the field names, so renaming a field changes
    // the XML it reads and writes.
    protected String clientAreaContext;
    // Both strings are optional and null when absent. The signed request is carried as text and
    // not inspected here.
    protected String signedXmlRequest;

    /**
     * Gets the value of the clientAreaContext property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientAreaContext() {
        return clientAreaContext;
    }

    /**
     * Sets the value of the clientAreaContext property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientAreaContext(String value) {
        this.clientAreaContext = value;
    }

    /**
     * Gets the value of the signedXmlRequest property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSignedXmlRequest() {
        return signedXmlRequest;
    }

    /**
     * Sets the value of the signedXmlRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSignedXmlRequest(String value) {
        this.signedXmlRequest = value;
    }

}
