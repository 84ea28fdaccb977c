/*
 * Root request element ConfirmInitialization, whose only content is a signed XML request string.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "signedXmlRequest"
})
@XmlRootElement(name = "ConfirmInitialization")
public class ConfirmInitialization {

    // There is no @XmlElement, so the element name defaults to the field name signedXmlRequest.
    protected String signedXmlRequest;

    public String getSignedXmlRequest() {
        return signedXmlRequest;
    }
    public void setSignedXmlRequest(String value) {
        this.signedXmlRequest = value;
    }
}
