package com.mivano.neofiscal.nfd.core.fscnode.requests;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.RequestOffsetDateTimeXmlAdapter;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Корень иерархии запросов
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractOperationRequest", propOrder = {
    "kkmCashDeskCode",
    "operationDateTime",
    "amount",
    "clientSystemGUID",
    "tag",
    "isPrinterAvailable",
    "billContent",
    "billMetaData",
    "billContentWidth",
    "documentLanguage",
    "contextCashier",
    "signingDateTime"
})
@XmlSeeAlso({
    // Both branches are registered here, so a JAXB context built from this root type knows every
    // request subtype below it. A new subtype must be added to one of these lists.
    AbstractComplexOperationRequest.class,
    AbstractServiceOperationRequest.class
})
public abstract class AbstractOperationRequest implements OperationRequest {

    // With FIELD access the XML name comes from this annotation, not from the getter spelling, so
    // getKKMCashDeskCode and isIsPrinterAvailable do not affect the XML.
    @XmlElement(name = "KKMCashDeskCode")
    protected String kkmCashDeskCode;
    // Marshalled as a string through RequestOffsetDateTimeXmlAdapter. required only shapes the
    // schema, so a null value is silently omitted.
    @XmlElement(name = "OperationDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime operationDateTime;
    // BigDecimal keeps exact decimal amounts. Compare with compareTo, since equals also compares
    // scale (10.0 vs 10.00).
    @XmlElement(name = "Amount", required = true)
    protected BigDecimal amount;
    @XmlElement(name = "ClientSystemGUID")
    protected String clientSystemGUID;
    @XmlElement(name = "Tag")
    protected String tag;
    // Primitive, so it is always written, false by default, and a missing element on input leaves
    // it false.
    @XmlElement(name = "IsPrinterAvailable")
    protected boolean isPrinterAvailable;
    @XmlElement(name = "BillContent")
    protected String billContent;
    @XmlElement(name = "BillMetaData")
    protected String billMetaData;
    // Primitive int, so it is always written and is 0 when unset; an absent width and an explicit
    // 0 can't be told apart.
    @XmlElement(name = "BillContentWidth")
    protected int billContentWidth;
    @XmlElement(name = "DocumentLanguage")
    protected String documentLanguage;
    // ConfirmInitializationRequest declares its own ContextCashier and SigningDateTime with the
    // same names. It does not inherit these fields, so changes here are not shared with it.
    @XmlElement(name = "ContextCashier")
    protected String contextCashier;
    // Uses the same adapter as OperationDateTime; the two are separate values, and neither is
    // derived from the other in this class.
    @XmlElement(name = "SigningDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime signingDateTime;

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
     * Gets the value of the operationDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getOperationDateTime() {
        return operationDateTime;
    }

    /**
     * Sets the value of the operationDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setOperationDateTime(OffsetDateTime value) {
        this.operationDateTime = value;
    }

    /**
     * Gets the value of the amount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    /**
     * Gets the value of the clientSystemGUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientSystemGUID() {
        return clientSystemGUID;
    }

    /**
     * Sets the value of the clientSystemGUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientSystemGUID(String value) {
        this.clientSystemGUID = value;
    }

    /**
     * Gets the value of the tag property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTag() {
        return tag;
    }

    /**
     * Sets the value of the tag property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTag(String value) {
        this.tag = value;
    }

    /**
     * Gets the value of the isPrinterAvailable property.
     * 
     */
    public boolean isIsPrinterAvailable() {
        return isPrinterAvailable;
    }

    /**
     * Sets the value of the isPrinterAvailable property.
     * 
     */
    public void setIsPrinterAvailable(boolean value) {
        this.isPrinterAvailable = value;
    }

    /**
     * Gets the value of the billContent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillContent() {
        return billContent;
    }

    /**
     * Sets the value of the billContent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillContent(String value) {
        this.billContent = value;
    }

    /**
     * Gets the value of the billMetaData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillMetaData() {
        return billMetaData;
    }

    /**
     * Sets the value of the billMetaData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillMetaData(String value) {
        this.billMetaData = value;
    }

    /**
     * Gets the value of the billContentWidth property.
     * 
     */
    public int getBillContentWidth() {
        return billContentWidth;
    }

    /**
     * Sets the value of the billContentWidth property.
     * 
     */
    public void setBillContentWidth(int value) {
        this.billContentWidth = value;
    }

    /**
     * Gets the value of the documentLanguage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentLanguage() {
        return documentLanguage;
    }

    /**
     * Sets the value of the documentLanguage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentLanguage(String value) {
        this.documentLanguage = value;
    }

    /**
     * Gets the value of the contextCashier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContextCashier() {
        return contextCashier;
    }

    /**
     * Sets the value of the contextCashier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContextCashier(String value) {
        this.contextCashier = value;
    }

    /**
     * Gets the value of the signingDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getSigningDateTime() {
        return signingDateTime;
    }

    /**
     * Sets the value of the signingDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setSigningDateTime(OffsetDateTime value) {
        this.signingDateTime = value;
    }

}
