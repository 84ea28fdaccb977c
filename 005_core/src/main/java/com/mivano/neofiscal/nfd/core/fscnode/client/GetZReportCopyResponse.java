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
    "getZReportCopyResult"
})
@XmlRootElement(name = "GetZReportCopyResponse")
public class GetZReportCopyResponse {

    // This name must match the @WebResult name of getZReportCopy. Unknown elements are skipped
    // when reading, so a mismatch leaves this field null.
    @XmlElement(name = "GetZReportCopyResult")
    protected RequestResult getZReportCopyResult;

    /**
     * Gets the value of the getZReportCopyResult property.
     * 
     * @return
     *     possible object is
     *     {@link RequestResult }
     */
    public RequestResult getGetZReportCopyResult() {
        return getZReportCopyResult;
    }

    /**
     * Sets the value of the getZReportCopyResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestResult }
     */
    public void setGetZReportCopyResult(RequestResult value) {
        this.getZReportCopyResult = value;
    }

}
