package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SignatureCheckingResult complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SignatureCheckingResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SignatureValid" type="{NeoFiscal.CommonModel}ItemCheckingResult" minOccurs="0"/>
 *         &lt;element name="CertificateIssuerValid" type="{NeoFiscal.CommonModel}ItemCheckingResult" minOccurs="0"/>
 *         &lt;element name="CertificateAuthorityValid" type="{NeoFiscal.CommonModel}ItemCheckingResult" minOccurs="0"/>
 *         &lt;element name="CertificateExpirationValid" type="{NeoFiscal.CommonModel}ItemCheckingResult" minOccurs="0"/>
 *         &lt;element name="CertificateRevocationValid" type="{NeoFiscal.CommonModel}ItemCheckingResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureCheckingResult", propOrder = {
    "signatureValid",
    "certificateIssuerValid",
    "certificateAuthorityValid",
    "certificateExpirationValid",
    "certificateRevocationValid"
})
public class SignatureCheckingResult {

    // Each check is a separate optional element, so any of the five fields may be null
    // independently, and callers must null-check each one. The schema types them as
    // ItemCheckingResult from the NeoFiscal.CommonModel namespace, while the elements themselves
    // sit in the NeoFiscal namespace set for this package.
    @XmlElement(name = "SignatureValid")
    protected ItemCheckingResult signatureValid;
    @XmlElement(name = "CertificateIssuerValid")
    protected ItemCheckingResult certificateIssuerValid;
    @XmlElement(name = "CertificateAuthorityValid")
    protected ItemCheckingResult certificateAuthorityValid;
    @XmlElement(name = "CertificateExpirationValid")
    protected ItemCheckingResult certificateExpirationValid;
    // propOrder fixes the output order as signature, issuer, authority, expiration, revocation.
    // Element order is part of the schema sequence, so a new field must be placed in propOrder
    // where the schema puts it, not merely appended in source.
    @XmlElement(name = "CertificateRevocationValid")
    protected ItemCheckingResult certificateRevocationValid;

    /**
     * Gets the value of the signatureValid property.
     * 
     * @return
     *     possible object is
     *     {@link ItemCheckingResult }
     *     
     */
    public ItemCheckingResult getSignatureValid() {
        return signatureValid;
    }

    /**
     * Sets the value of the signatureValid property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemCheckingResult }
     *     
     */
    public void setSignatureValid(ItemCheckingResult value) {
        this.signatureValid = value;
    }

    /**
     * Gets the value of the certificateIssuerValid property.
     * 
     * @return
     *     possible object is
     *     {@link ItemCheckingResult }
     *     
     */
    public ItemCheckingResult getCertificateIssuerValid() {
        return certificateIssuerValid;
    }

    /**
     * Sets the value of the certificateIssuerValid property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemCheckingResult }
     *     
     */
    public void setCertificateIssuerValid(ItemCheckingResult value) {
        this.certificateIssuerValid = value;
    }

    /**
     * Gets the value of the certificateAuthorityValid property.
     * 
     * @return
     *     possible object is
     *     {@link ItemCheckingResult }
     *     
     */
    public ItemCheckingResult getCertificateAuthorityValid() {
        return certificateAuthorityValid;
    }

    /**
     * Sets the value of the certificateAuthorityValid property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemCheckingResult }
     *     
     */
    public void setCertificateAuthorityValid(ItemCheckingResult value) {
        this.certificateAuthorityValid = value;
    }

    /**
     * Gets the value of the certificateExpirationValid property.
     * 
     * @return
     *     possible object is
     *     {@link ItemCheckingResult }
     *     
     */
    public ItemCheckingResult getCertificateExpirationValid() {
        return certificateExpirationValid;
    }

    /**
     * Sets the value of the certificateExpirationValid property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemCheckingResult }
     *     
     */
    public void setCertificateExpirationValid(ItemCheckingResult value) {
        this.certificateExpirationValid = value;
    }

    /**
     * Gets the value of the certificateRevocationValid property.
     * 
     * @return
     *     possible object is
     *     {@link ItemCheckingResult }
     *     
     */
    public ItemCheckingResult getCertificateRevocationValid() {
        return certificateRevocationValid;
    }

    /**
     * Sets the value of the certificateRevocationValid property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemCheckingResult }
     *     
     */
    public void setCertificateRevocationValid(ItemCheckingResult value) {
        this.certificateRevocationValid = value;
    }

}
