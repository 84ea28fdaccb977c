package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getDocumentCopyResult"
})
@XmlRootElement(name = "GetDocumentCopyResponse")
public class GetDocumentCopyResponse {

    // This name must match the @WebResult name of getDocumentCopy. Unknown elements are skipped
    // when reading, so a mismatch leaves this field null.
    @XmlElement(name = "GetDocumentCopyResult")
    protected RequestResult getDocumentCopyResult;

    /**
     * Gets the value of the getDocumentCopyResult property.
     * 
     * @return
     *     possible object is
     *     {@link RequestResult }
     */
    public RequestResult getGetDocumentCopyResult() {
        return getDocumentCopyResult;
    }

    /**
     * Sets the value of the getDocumentCopyResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestResult }
     */
    public void setGetDocumentCopyResult(RequestResult value) {
        this.getDocumentCopyResult = value;
    }

}
