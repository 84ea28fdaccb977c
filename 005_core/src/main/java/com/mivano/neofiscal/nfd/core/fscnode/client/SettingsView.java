package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SettingsView complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SettingsView">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OFDUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AllowedOfflinePeriod" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SettingsView", propOrder = {
    "ofdUrl",
    "allowedOfflinePeriod"
})
public class SettingsView {

    // This class carries the same OFDUrl and AllowedOfflinePeriod elements as SettingsStateView,
    // without the hash, the service URL or the synchronization timeout. The two classes share no
    // type, so a change to one is not reflected in the other.
    @XmlElement(name = "OFDUrl")
    protected String ofdUrl;
    // This defaults to 0 when the element is missing.
    @XmlElement(name = "AllowedOfflinePeriod")
    protected int allowedOfflinePeriod;

    /**
     * Gets the value of the ofdUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOFDUrl() {
        return ofdUrl;
    }

    /**
     * Sets the value of the ofdUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOFDUrl(String value) {
        this.ofdUrl = value;
    }

    /**
     * Gets the value of the allowedOfflinePeriod property.
     * 
     */
    public int getAllowedOfflinePeriod() {
        return allowedOfflinePeriod;
    }

    /**
     * Sets the value of the allowedOfflinePeriod property.
     * 
     */
    public void setAllowedOfflinePeriod(int value) {
        this.allowedOfflinePeriod = value;
    }

}
