package com.mivano.neofiscal.nfd.core.fscnode.client;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.ClientDateTimeXmlAdapter;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for ExtendedWorkSessionView complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedWorkSessionView", propOrder = {
    "kkmCashDeskCode",
    "number",
    "openingDateTime",
    "closureDateTime",
    "requestForClosingDateTime",
    "firstDocumentNumber",
    "zReport"
})
public class ExtendedWorkSessionView {

    // Field access is used, so JAXB binds these fields directly and never calls the accessors
    // below. Element names come only from these annotations, and propOrder refers to the Java
    // field names. Renaming a field without updating propOrder breaks building the JAXB context.
    @XmlElement(name = "KKMCashDeskCode")
    protected String kkmCashDeskCode;
    // This is a primitive int, so a missing Number element leaves it at 0, which looks the same as
    // an explicit 0.
    @XmlElement(name = "Number")
    protected int number;
    // The field is declared to the binding as String.class, and ClientDateTimeXmlAdapter alone
    // decides the text form of the timestamp. Changing the adapter changes what the server
    // receives and what it must accept.
    @XmlElement(name = "OpeningDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime openingDateTime;
    // Because nillable is true, a null value is written as an element marked xsi:nil instead of
    // being left out, and an xsi:nil element reads back as null.
    @XmlElement(name = "ClosureDateTime", required = true, type = String.class, nillable = true)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime closureDateTime;
    // This follows the same nil rule as ClosureDateTime, so null here is valid input and output.
    @XmlElement(name = "RequestForClosingDateTime", required = true, type = String.class, nillable = true)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime requestForClosingDateTime;
    // As with Number, an absent element reads as 0.
    @XmlElement(name = "FirstDocumentNumber")
    protected int firstDocumentNumber;
    // No requirement is declared, so a response without ZReport leaves this null, and callers must
    // check for null before use.
    @XmlElement(name = "ZReport")
    protected OFDZReportData zReport;

    /**
     * Gets the value of the kkmCashDeskCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKKMCashDeskCode() {
        return kkmCashDeskCode;
    }

    /**
     * Sets the value of the kkmCashDeskCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKKMCashDeskCode(String value) {
        this.kkmCashDeskCode = value;
    }

    /**
     * Gets the value of the number property.
     * 
     */
    public int getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     */
    public void setNumber(int value) {
        this.number = value;
    }

    /**
     * Gets the value of the openingDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getOpeningDateTime() {
        return openingDateTime;
    }

    /**
     * Sets the value of the openingDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setOpeningDateTime(OffsetDateTime value) {
        this.openingDateTime = value;
    }

    /**
     * Gets the value of the closureDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getClosureDateTime() {
        return closureDateTime;
    }

    /**
     * Sets the value of the closureDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setClosureDateTime(OffsetDateTime value) {
        this.closureDateTime = value;
    }

    /**
     * Gets the value of the requestForClosingDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getRequestForClosingDateTime() {
        return requestForClosingDateTime;
    }

    /**
     * Sets the value of the requestForClosingDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setRequestForClosingDateTime(OffsetDateTime value) {
        this.requestForClosingDateTime = value;
    }

    /**
     * Gets the value of the firstDocumentNumber property.
     * 
     */
    public int getFirstDocumentNumber() {
        return firstDocumentNumber;
    }

    /**
     * Sets the value of the firstDocumentNumber property.
     * 
     */
    public void setFirstDocumentNumber(int value) {
        this.firstDocumentNumber = value;
    }

    /**
     * Gets the value of the zReport property.
     * 
     * @return
     *     possible object is
     *     {@link OFDZReportData }
     *     
     */
    public OFDZReportData getZReport() {
        return zReport;
    }

    /**
     * Sets the value of the zReport property.
     * 
     * @param value
     *     allowed object is
     *     {@link OFDZReportData }
     *     
     */
    public void setZReport(OFDZReportData value) {
        this.zReport = value;
    }

}
