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
 *         &lt;element name="SendContextDataResult" type="{NeoFiscal}RequestResult" minOccurs="0"/>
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
    "sendContextDataResult"
})
@XmlRootElement(name = "SendContextDataResponse")
public class SendContextDataResponse {

    // The result element is optional, so this field is null when the response carries no
    // SendContextDataResult, and callers must check it before use. The explicit name is needed
    // because the element is capitalised while the field is not.
    @XmlElement(name = "SendContextDataResult")
    protected RequestResult sendContextDataResult;

    /**
     * Gets the value of the sendContextDataResult property.
     * 
     * @return
     *     possible object is
     *     {@link RequestResult }
     *     
     */
    public RequestResult getSendContextDataResult() {
        return sendContextDataResult;
    }

    /**
     * Sets the value of the sendContextDataResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestResult }
     *     
     */
    public void setSendContextDataResult(RequestResult value) {
        this.sendContextDataResult = value;
    }

}
