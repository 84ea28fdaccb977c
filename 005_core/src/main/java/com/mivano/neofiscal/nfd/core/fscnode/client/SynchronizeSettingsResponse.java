package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="SynchronizeSettingsResult" type="{NeoFiscal}RequestResult" minOccurs="0"/>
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
    "synchronizeSettingsResult"
})
@XmlRootElement(name = "SynchronizeSettingsResponse")
public class SynchronizeSettingsResponse {

    // This is an optional element, so the field is null if the response has no
    // SynchronizeSettingsResult. The explicit name is needed because the XML element is
    // capitalised while the field is not. Without it, JAXB would look for
    // synchronizeSettingsResult.
    @XmlElement(name = "SynchronizeSettingsResult")
    protected RequestResult synchronizeSettingsResult;

    /**
     * Gets the value of the synchronizeSettingsResult property.
     * 
     * @return
     *     possible object is
     *     {@link RequestResult }
     *     
     */
    public RequestResult getSynchronizeSettingsResult() {
        return synchronizeSettingsResult;
    }

    /**
     * Sets the value of the synchronizeSettingsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestResult }
     *     
     */
    public void setSynchronizeSettingsResult(RequestResult value) {
        this.synchronizeSettingsResult = value;
    }

}
