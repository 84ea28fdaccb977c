/*
 * Describes one bill as a flat JAXB-bound record. It holds identifiers of the client and
 * fiscalisation systems, taxpayer and cash-desk details, document numbers, a QR code, the
 * operation time and type, content and metadata strings, and the total amount. Three nested
 * objects cover the last work session, the payments and the parent ticket. Both timestamps pass
 * through ClientDateTimeXmlAdapter on their way to and from XML text. With field access JAXB
 * touches the fields directly, so the accessors only serve Java code, and none of them validates
 * or copies its argument.
 */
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
 * propOrder lists all 24 fields in the order their elements appear. Adding or renaming a field
 * requires updating this list, since JAXB refuses a class whose fields and propOrder disagree.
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
    "documentLanguage",
    "parentTicket"
})
public class ExtendedBill {

    @XmlElement(name = "ClientSystemGUID")
    protected String clientSystemGUID;
    @XmlElement(name = "FiscalisationSystemGUID")
    protected String fiscalisationSystemGUID;
    // type = String.class tells JAXB the element holds text. ClientDateTimeXmlAdapter converts
    // that text to and from the OffsetDateTime kept here, and the schema type is declared as
    // dateTime.
    @XmlElement(name = "RegistrationDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime registrationDateTime;
    // The identifier and name fields below are plain optional strings with no format checks; null
    // means the element was absent.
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
    @XmlElement(name = "DocumentNumber")
    protected String documentNumber;
    @XmlElement(name = "OFDDocumentNumber")
    protected String ofdDocumentNumber;
    // Held as raw bytes, which JAXB writes as base64 text in the XML.
    @XmlElement(name = "QRCode")
    protected byte[] qrCode;
    @XmlElement(name = "NumberInWorkSession")
    protected String numberInWorkSession;
    // Follows the same adapter path as registrationDateTime. It is marked required, yet the setter
    // accepts null.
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
    @XmlElement(name = "BillContent")
    protected String billContent;
    @XmlElement(name = "LastWorkSession")
    protected WorkSessionView lastWorkSession;
    @XmlElement(name = "BillMetaData")
    protected String billMetaData;
    // Primitive boolean, so a missing element reads as false.
    @XmlElement(name = "IsSynchronizedWithOFD")
    protected boolean isSynchronizedWithOFD;
    // Amount is required in the schema, but nothing here checks it; it stays null until set.
    @XmlElement(name = "Amount", required = true)
    protected BigDecimal amount;
    // Unlike ArrayOfPaymentView's own list getter, getPayments does not create an instance, so it
    // returns null when no Payments element was present.
    @XmlElement(name = "Payments")
    protected ArrayOfPaymentView payments;
    @XmlElement(name = "DocumentLanguage")
    protected String documentLanguage;
    @XmlElement(name = "ParentTicket")
    protected ParentTicketView parentTicket;

    public String getClientSystemGUID() {
        return clientSystemGUID;
    }
    public void setClientSystemGUID(String value) {
        this.clientSystemGUID = value;
    }
    public String getFiscalisationSystemGUID() {
        return fiscalisationSystemGUID;
    }
    public void setFiscalisationSystemGUID(String value) {
        this.fiscalisationSystemGUID = value;
    }
    public OffsetDateTime getRegistrationDateTime() {
        return registrationDateTime;
    }
    public void setRegistrationDateTime(OffsetDateTime value) {
        this.registrationDateTime = value;
    }
    public String getTaxPayerName() {
        return taxPayerName;
    }
    public void setTaxPayerName(String value) {
        this.taxPayerName = value;
    }
    public String getKKMCashDeskCode() {
        return kkmCashDeskCode;
    }
    public void setKKMCashDeskCode(String value) {
        this.kkmCashDeskCode = value;
    }
    public String getBIN() {
        return bin;
    }
    public void setBIN(String value) {
        this.bin = value;
    }
    public String getKKMSerialNumber() {
        return kkmSerialNumber;
    }
    public void setKKMSerialNumber(String value) {
        this.kkmSerialNumber = value;
    }
    public String getRNM() {
        return rnm;
    }
    public void setRNM(String value) {
        this.rnm = value;
    }
    public String getDocumentNumber() {
        return documentNumber;
    }
    public void setDocumentNumber(String value) {
        this.documentNumber = value;
    }
    public String getOFDDocumentNumber() {
        return ofdDocumentNumber;
    }
    public void setOFDDocumentNumber(String value) {
        this.ofdDocumentNumber = value;
    }
    // Returns the stored array itself, and setQRCode keeps the caller's array, so a change to
    // either array shows through this object.
    public byte[] getQRCode() {
        return qrCode;
    }
    public void setQRCode(byte[] value) {
        this.qrCode = value;
    }
    public String getNumberInWorkSession() {
        return numberInWorkSession;
    }
    public void setNumberInWorkSession(String value) {
        this.numberInWorkSession = value;
    }
    public OffsetDateTime getOperationDateTime() {
        return operationDateTime;
    }
    public void setOperationDateTime(OffsetDateTime value) {
        this.operationDateTime = value;
    }
    public String getOperationType() {
        return operationType;
    }
    public void setOperationType(String value) {
        this.operationType = value;
    }
    public String getTag() {
        return tag;
    }
    public void setTag(String value) {
        this.tag = value;
    }
    public String getContextCashier() {
        return contextCashier;
    }
    public void setContextCashier(String value) {
        this.contextCashier = value;
    }
    public String getBillContent() {
        return billContent;
    }
    public void setBillContent(String value) {
        this.billContent = value;
    }
    // Null when no LastWorkSession element was present. The nested WorkSessionView is shared, not
    // copied.
    public WorkSessionView getLastWorkSession() {
        return lastWorkSession;
    }
    public void setLastWorkSession(WorkSessionView value) {
        this.lastWorkSession = value;
    }
    public String getBillMetaData() {
        return billMetaData;
    }
    public void setBillMetaData(String value) {
        this.billMetaData = value;
    }
    // The accessor name is the boolean prefix plus the field name. With field access the XML
    // element name depends only on the field annotation, so renaming this method does not change
    // the XML.
    public boolean isIsSynchronizedWithOFD() {
        return isSynchronizedWithOFD;
    }
    public void setIsSynchronizedWithOFD(boolean value) {
        this.isSynchronizedWithOFD = value;
    }
    public BigDecimal getAmount() {
        return amount;
    }
    public void setAmount(BigDecimal value) {
        this.amount = value;
    }
    public ArrayOfPaymentView getPayments() {
        return payments;
    }
    public void setPayments(ArrayOfPaymentView value) {
        this.payments = value;
    }
    public String getDocumentLanguage() {
        return documentLanguage;
    }
    public void setDocumentLanguage(String value) {
        this.documentLanguage = value;
    }
    // May return null when the bill has no ParentTicket element.
    public ParentTicketView getParentTicket() {
        return parentTicket;
    }
    public void setParentTicket(ParentTicketView value) {
        this.parentTicket = value;
    }
}
