/*
 * Root response element that wraps the RequestResult returned for a CloseCurrentWorkSession
 * request.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name marks an anonymous schema type, defined only inside this root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "closeCurrentWorkSessionResult"
})
@XmlRootElement(name = "CloseCurrentWorkSessionResponse")
public class CloseCurrentWorkSessionResponse {

    // Stays null when the response carries no CloseCurrentWorkSessionResult element, so callers
    // must check before reading from it.
    @XmlElement(name = "CloseCurrentWorkSessionResult")
    protected RequestResult closeCurrentWorkSessionResult;

    public RequestResult getCloseCurrentWorkSessionResult() {
        return closeCurrentWorkSessionResult;
    }
    public void setCloseCurrentWorkSessionResult(RequestResult value) {
        this.closeCurrentWorkSessionResult = value;
    }
}
