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
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="RegisterOperationResult" type="RequestResult" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "registerOperationResult"
})
@XmlRootElement(name = "RegisterOperationResponse")
public class RegisterOperationResponse {

    // RegisterOperationResult is optional (minOccurs="0"), so this field is null when the response
    // carried no such element. It must be checked before use. The annotation, not the field name,
    // fixes the XML element name.
    @XmlElement(name = "RegisterOperationResult")
    protected RequestResult registerOperationResult;

    /**
     * Gets the value of the registerOperationResult property.
     * 
     * @return
     *     possible object is
     *     {@link RequestResult }
     *     
     */
    public RequestResult getRegisterOperationResult() {
        return registerOperationResult;
    }

    /**
     * Sets the value of the registerOperationResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestResult }
     *     
     */
    public void setRegisterOperationResult(RequestResult value) {
        this.registerOperationResult = value;
    }

}
