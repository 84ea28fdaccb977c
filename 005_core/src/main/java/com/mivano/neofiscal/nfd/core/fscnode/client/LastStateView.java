/*
 * Records the last state of a cash register as XML: per-operation document numbers, the X report
 * number, the time of the last operation, the work session and the initial accumulations. It
 * appears inside KKMInitializationView as its LastState element, and it nests
 * ExtendedWorkSessionView and AccumulationsView in turn. The accessors are plain pass-throughs,
 * and JAXB binds the fields directly.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.ClientDateTimeXmlAdapter;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LastStateView", propOrder = {
        "documentNumber",
        "sellDocumentNumber",
        "buyDocumentNumber",
        "sellReturnDocumentNumber",
        "buyReturnDocumentNumber",
        "serviceIncomeDocumentNumber",
        "serviceOutgoingDocumentNumber",
        "xReportNumber",
        "operationDateTime",
        "workSession",
        "initialAccumulations"
})
public class LastStateView {

    // The document numbers are kept as strings, so JAXB copies them as text without any numeric
    // check. An absent element reads back as null.
    @XmlElement(name = "DocumentNumber")
    protected String documentNumber;
    @XmlElement(name = "SellDocumentNumber")
    protected String sellDocumentNumber;
    @XmlElement(name = "BuyDocumentNumber")
    protected String buyDocumentNumber;
    @XmlElement(name = "SellReturnDocumentNumber")
    protected String sellReturnDocumentNumber;
    @XmlElement(name = "BuyReturnDocumentNumber")
    protected String buyReturnDocumentNumber;
    @XmlElement(name = "ServiceIncomeDocumentNumber")
    protected String serviceIncomeDocumentNumber;
    @XmlElement(name = "ServiceOutgoingDocumentNumber")
    protected String serviceOutgoingDocumentNumber;
    // This is a primitive int, so a missing XReportNumber element leaves it at 0 after
    // unmarshalling. It is always written out, which means 0 cannot be told apart from an absent
    // value.
    @XmlElement(name = "XReportNumber")
    protected int xReportNumber;
    // The XML carries this value as a string, which ClientDateTimeXmlAdapter converts to and from
    // OffsetDateTime, and the schema type is declared as dateTime. required only marks the element
    // as mandatory in the generated schema. Plain unmarshalling still leaves the field null when
    // the element is missing, unless schema validation is turned on.
    @XmlElement(name = "OperationDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime operationDateTime;
    @XmlElement(name = "WorkSession")
    protected ExtendedWorkSessionView workSession;
    @XmlElement(name = "InitialAccumulations")
    protected AccumulationsView initialAccumulations;

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String value) {
        this.documentNumber = value;
    }

    public String getSellDocumentNumber() {
        return sellDocumentNumber;
    }

    public void setSellDocumentNumber(String value) {
        this.sellDocumentNumber = value;
    }

    public String getBuyDocumentNumber() {
        return buyDocumentNumber;
    }

    public void setBuyDocumentNumber(String value) {
        this.buyDocumentNumber = value;
    }

    public String getSellReturnDocumentNumber() {
        return sellReturnDocumentNumber;
    }

    public void setSellReturnDocumentNumber(String value) {
        this.sellReturnDocumentNumber = value;
    }

    public String getBuyReturnDocumentNumber() {
        return buyReturnDocumentNumber;
    }

    public void setBuyReturnDocumentNumber(String value) {
        this.buyReturnDocumentNumber = value;
    }

    public String getServiceIncomeDocumentNumber() {
        return serviceIncomeDocumentNumber;
    }

    public void setServiceIncomeDocumentNumber(String value) {
        this.serviceIncomeDocumentNumber = value;
    }

    public String getServiceOutgoingDocumentNumber() {
        return serviceOutgoingDocumentNumber;
    }

    public void setServiceOutgoingDocumentNumber(String value) {
        this.serviceOutgoingDocumentNumber = value;
    }

    public int getXReportNumber() {
        return xReportNumber;
    }

    public void setXReportNumber(int value) {
        this.xReportNumber = value;
    }

    // Can return null when OperationDateTime was missing from the input.
    public OffsetDateTime getOperationDateTime() {
        return operationDateTime;
    }

    public void setOperationDateTime(OffsetDateTime value) {
        this.operationDateTime = value;
    }

    public ExtendedWorkSessionView getWorkSession() {
        return workSession;
    }

    public void setWorkSession(ExtendedWorkSessionView value) {
        this.workSession = value;
    }

    public AccumulationsView getInitialAccumulations() {
        return initialAccumulations;
    }

    public void setInitialAccumulations(AccumulationsView value) {
        this.initialAccumulations = value;
    }

}
