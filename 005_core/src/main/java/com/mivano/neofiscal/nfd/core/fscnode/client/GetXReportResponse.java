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
    "getXReportResult"
})
@XmlRootElement(name = "GetXReportResponse")
public class GetXReportResponse {

    // This name must match the @WebResult name of getXReport. Unknown elements are skipped when
    // reading, so a mismatch leaves this field null.
    @XmlElement(name = "GetXReportResult")
    protected RequestResult getXReportResult;

    /**
     * Gets the value of the getXReportResult property.
     * 
     * @return
     *     possible object is
     *     {@link RequestResult }
     */
    public RequestResult getGetXReportResult() {
        return getXReportResult;
    }

    /**
     * Sets the value of the getXReportResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestResult }
     */
    public void setGetXReportResult(RequestResult value) {
        this.getXReportResult = value;
    }

}
