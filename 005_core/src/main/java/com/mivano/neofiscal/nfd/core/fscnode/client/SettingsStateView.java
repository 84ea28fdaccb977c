package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SettingsStateView complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SettingsStateView">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ServerHash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="OFDUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FSCServiceUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AllowedOfflinePeriod" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="SettingsSynchronizationTimeout" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SettingsStateView", propOrder = {
    "serverHash",
    "ofdUrl",
    "fscServiceUrl",
    "allowedOfflinePeriod",
    "settingsSynchronizationTimeout"
})
public class SettingsStateView {

    // All three strings are optional elements and may be null after unmarshalling.
    @XmlElement(name = "ServerHash")
    protected String serverHash;
    // The element is OFDUrl, the field is ofdUrl, and the accessors are getOFDUrl and setOFDUrl.
    // With field access only the field name matters to JAXB, both here and in propOrder, so the
    // accessor names can change freely but the field name cannot.
    @XmlElement(name = "OFDUrl")
    protected String ofdUrl;
    @XmlElement(name = "FSCServiceUrl")
    protected String fscServiceUrl;
    // These are primitive ints, so a missing element yields 0 and both values are always written
    // on marshalling. A zero here is indistinguishable from an absent element.
    @XmlElement(name = "AllowedOfflinePeriod")
    protected int allowedOfflinePeriod;
    @XmlElement(name = "SettingsSynchronizationTimeout")
    protected int settingsSynchronizationTimeout;

    /**
     * Gets the value of the serverHash property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerHash() {
        return serverHash;
    }

    /**
     * Sets the value of the serverHash property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerHash(String value) {
        this.serverHash = value;
    }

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
     * Gets the value of the fscServiceUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFSCServiceUrl() {
        return fscServiceUrl;
    }

    /**
     * Sets the value of the fscServiceUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFSCServiceUrl(String value) {
        this.fscServiceUrl = value;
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

    /**
     * Gets the value of the settingsSynchronizationTimeout property.
     * 
     */
    public int getSettingsSynchronizationTimeout() {
        return settingsSynchronizationTimeout;
    }

    /**
     * Sets the value of the settingsSynchronizationTimeout property.
     * 
     */
    public void setSettingsSynchronizationTimeout(int value) {
        this.settingsSynchronizationTimeout = value;
    }

}
