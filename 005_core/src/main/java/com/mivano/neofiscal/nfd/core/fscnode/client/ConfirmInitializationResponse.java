/*
 * Root response element wrapping the RequestResult for a ConfirmInitialization request.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes the schema type anonymous, nested inside the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "confirmInitializationResult"
})
@XmlRootElement(name = "ConfirmInitializationResponse")
public class ConfirmInitializationResponse {

    // Null when the response lacks a ConfirmInitializationResult element.
    @XmlElement(name = "ConfirmInitializationResult")
    protected RequestResult confirmInitializationResult;

    public RequestResult getConfirmInitializationResult() {
        return confirmInitializationResult;
    }
    public void setConfirmInitializationResult(RequestResult value) {
        this.confirmInitializationResult = value;
    }
}
