package com.mivano.neofiscal.nfd.core.fscnode.client;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.ClientDateTimeXmlAdapter;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Расширенный чек
 * 
 * <p>Java class for ExtendedBill complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ExtendedBill"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ClientSystemGUID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="FiscalisationSystemGUID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RegistrationDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="TaxPayerName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="KKMCashDeskCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="BIN" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="KKMSerialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RNM" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="DocumentNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="OFDDocumentNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="QRCode" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/&gt;
 *         &lt;element name="NumberInWorkSession" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="OperationDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="OperationType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Tag" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ContextCashier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="BillContent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="LastWorkSession" type="WorkSessionView" minOccurs="0"/&gt;
 *         &lt;element name="BillMetaData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="IsSynchronizedWithOFD" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="Amount" type="{http://www.w3.org/2001/XMLSchema}decimal"/&gt;
 *         &lt;element name="Payments" type="ArrayOfPaymentView" minOccurs="0"/&gt;
 *         &lt;element name="DocumentLanguage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedBill", propOrder = {
    "clientSystemGUID",
    "fiscalisationSystemGUID",
    "registrationDateTime",
    "taxPayerName",
    "kkmCashDeskCode",
    "bin",
    "kkmSerialNumber",
    "rnm",
    "documentNumber",
    "ofdDocumentNumber",
    "qrCode",
    "numberInWorkSession",
    "operationDateTime",
    "operationType",
    "tag",
    "contextCashier",
    "billContent",
    "lastWorkSession",
    "billMetaData",
    "isSynchronizedWithOFD",
    "amount",
    "payments",
    "documentLanguage"
})
public class ExtendedBill {

    // With FIELD access JAXB binds these fields directly, so accessor names do not affect the XML.
    // Field names must match the propOrder entries exactly, and elements are written in that
    // order, which follows the schema sequence.
    @XmlElement(name = "ClientSystemGUID")
    protected String clientSystemGUID;
    // Optional elements (minOccurs 0) map to reference fields that stay null when the element is
    // absent from the response.
    @XmlElement(name = "FiscalisationSystemGUID")
    protected String fiscalisationSystemGUID;
    // The schema marks this element required. type = String.class declares the XML side as text,
    // which ClientDateTimeXmlAdapter converts to and from OffsetDateTime.
    @XmlElement(name = "RegistrationDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime registrationDateTime;
    @XmlElement(name = "TaxPayerName")
    protected String taxPayerName;
    @XmlElement(name = "KKMCashDeskCode")
    protected String kkmCashDeskCode;
    @XmlElement(name = "BIN")
    protected String bin;
    @XmlElement(name = "KKMSerialNumber")
    protected String kkmSerialNumber;
    @XmlElement(name = "RNM")
    protected String rnm;
    // Document numbers are kept as text, so any numeric comparison needs parsing first.
    @XmlElement(name = "DocumentNumber")
    protected String documentNumber;
    @XmlElement(name = "OFDDocumentNumber")
    protected String ofdDocumentNumber;
    // The base64Binary text in the XML is decoded by JAXB into raw bytes here and encoded again
    // when marshalling.
    @XmlElement(name = "QRCode")
    protected byte[] qrCode;
    // This is a string in the schema, so sorting as text puts "10" before "9". Parse the value
    // before ordering bills within a work session.
    @XmlElement(name = "NumberInWorkSession")
    protected String numberInWorkSession;
    // Handled the same way as registrationDateTime: it is required and converted through
    // ClientDateTimeXmlAdapter.
    @XmlElement(name = "OperationDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime operationDateTime;
    @XmlElement(name = "OperationType")
    protected String operationType;
    @XmlElement(name = "Tag")
    protected String tag;
    @XmlElement(name = "ContextCashier")
    protected String contextCashier;
    // Kept as one string; this class does not parse any structure inside it.
    @XmlElement(name = "BillContent")
    protected String billContent;
    // Nested view, null when the server omits the last work session.
    @XmlElement(name = "LastWorkSession")
    protected WorkSessionView lastWorkSession;
    // Carried through verbatim as a string, with no parsing here.
    @XmlElement(name = "BillMetaData")
    protected String billMetaData;
    // Primitive boolean, so a missing element leaves the value false. Absence cannot be told apart
    // from an explicit false.
    @XmlElement(name = "IsSynchronizedWithOFD")
    protected boolean isSynchronizedWithOFD;
    // A required decimal held as BigDecimal so monetary values keep their exact scale. Compare
    // with compareTo, since equals treats 1.0 and 1.00 as different.
    @XmlElement(name = "Amount", required = true)
    protected BigDecimal amount;
    // Wrapper object for the payment list; it is null when the element is absent, so check it
    // before reading items.
    @XmlElement(name = "Payments")
    protected ArrayOfPaymentView payments;
    // Stored as received; no allowed values are checked here.
    @XmlElement(name = "DocumentLanguage")
    protected String documentLanguage;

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
     * Gets the value of the fiscalisationSystemGUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFiscalisationSystemGUID() {
        return fiscalisationSystemGUID;
    }

    /**
     * Sets the value of the fiscalisationSystemGUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFiscalisationSystemGUID(String value) {
        this.fiscalisationSystemGUID = value;
    }

    /**
     * Gets the value of the registrationDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getRegistrationDateTime() {
        // A bill built in code holds null here until the setter is called, even though the schema
        // marks the element required.
        return registrationDateTime;
    }

    /**
     * Sets the value of the registrationDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setRegistrationDateTime(OffsetDateTime value) {
        this.registrationDateTime = value;
    }

    /**
     * Gets the value of the taxPayerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaxPayerName() {
        return taxPayerName;
    }

    /**
     * Sets the value of the taxPayerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaxPayerName(String value) {
        this.taxPayerName = value;
    }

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
     * Gets the value of the bin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBIN() {
        return bin;
    }

    /**
     * Sets the value of the bin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBIN(String value) {
        this.bin = value;
    }

    /**
     * Gets the value of the kkmSerialNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKKMSerialNumber() {
        return kkmSerialNumber;
    }

    /**
     * Sets the value of the kkmSerialNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKKMSerialNumber(String value) {
        this.kkmSerialNumber = value;
    }

    /**
     * Gets the value of the rnm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRNM() {
        return rnm;
    }

    /**
     * Sets the value of the rnm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRNM(String value) {
        this.rnm = value;
    }

    /**
     * Gets the value of the documentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentNumber() {
        return documentNumber;
    }

    /**
     * Sets the value of the documentNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentNumber(String value) {
        this.documentNumber = value;
    }

    /**
     * Gets the value of the ofdDocumentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOFDDocumentNumber() {
        return ofdDocumentNumber;
    }

    /**
     * Sets the value of the ofdDocumentNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOFDDocumentNumber(String value) {
        this.ofdDocumentNumber = value;
    }

    /**
     * Gets the value of the qrCode property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getQRCode() {
        // Returns the stored array itself, so changes made by the caller alter this bill.
        return qrCode;
    }

    /**
     * Sets the value of the qrCode property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setQRCode(byte[] value) {
        // Keeps a reference to the passed array; later changes to that array show through in this
        // bill.
        this.qrCode = value;
    }

    /**
     * Gets the value of the numberInWorkSession property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberInWorkSession() {
        return numberInWorkSession;
    }

    /**
     * Sets the value of the numberInWorkSession property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumberInWorkSession(String value) {
        this.numberInWorkSession = value;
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
        // Null on a bill built in code until set, like registrationDateTime.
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
     * Gets the value of the operationType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOperationType() {
        return operationType;
    }

    /**
     * Sets the value of the operationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperationType(String value) {
        this.operationType = value;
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
     * Gets the value of the lastWorkSession property.
     * 
     * @return
     *     possible object is
     *     {@link WorkSessionView }
     *     
     */
    public WorkSessionView getLastWorkSession() {
        // Returns the nested view itself; changes made through it affect this bill.
        return lastWorkSession;
    }

    /**
     * Sets the value of the lastWorkSession property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkSessionView }
     *     
     */
    public void setLastWorkSession(WorkSessionView value) {
        this.lastWorkSession = value;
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
     * Gets the value of the isSynchronizedWithOFD property.
     * 
     */
    public boolean isIsSynchronizedWithOFD() {
        // The doubled "Is" follows from the field name isSynchronizedWithOFD. Renaming the field
        // changes both this accessor and the propOrder entry.
        return isSynchronizedWithOFD;
    }

    /**
     * Sets the value of the isSynchronizedWithOFD property.
     * 
     */
    public void setIsSynchronizedWithOFD(boolean value) {
        this.isSynchronizedWithOFD = value;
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
        // BigDecimal is immutable, so callers cannot change the stored amount through the returned
        // value.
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
        // Stored as given and not rescaled, so 5 and 5.00 are kept exactly as passed.
        this.amount = value;
    }

    /**
     * Gets the value of the payments property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfPaymentView }
     *     
     */
    public ArrayOfPaymentView getPayments() {
        // Returns the stored wrapper object, so changes made through it apply to this bill.
        return payments;
    }

    /**
     * Sets the value of the payments property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfPaymentView }
     *     
     */
    public void setPayments(ArrayOfPaymentView value) {
        this.payments = value;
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

}
