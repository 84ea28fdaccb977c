/*
 * Root request element CloseCurrentWorkSession, carrying a client area context string and a signed
 * XML request as two plain string children.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientAreaContext",
    "signedXmlRequest"
})
@XmlRootElement(name = "CloseCurrentWorkSession")
public class CloseCurrentWorkSession {

    // Without @XmlElement, the child element names default to the field names, so renaming these
    // fields changes the XML.
    protected String clientAreaContext;
    protected String signedXmlRequest;

    public String getClientAreaContext() {
        return clientAreaContext;
    }
    public void setClientAreaContext(String value) {
        this.clientAreaContext = value;
    }
    public String getSignedXmlRequest() {
        return signedXmlRequest;
    }
    public void setSignedXmlRequest(String value) {
        this.signedXmlRequest = value;
    }
}
