/*
 * Holds the data that describes a cash register at initialization as a JAXB-bound XML element
 * tree. It carries identity and registration strings and tax and location details. It also nests a
 * SettingsView and a LastStateView, which carries the last known document numbers, operation time
 * and work session. JAXB reads and writes the fields directly, so the getters and setters are only
 * for Java callers and add no logic. Every field is a reference type, so an element missing from
 * the input reads back as null, and a null field is left out when marshalling.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means the XML element names come from the field annotations, not from accessor
 * names such as getRNM or getBIN. propOrder fixes the element order on output and must list every
 * bound field by its Java field name, or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KKMInitializationView", propOrder = {
        "clientAreaContext",
        "rnm",
        "serialNumber",
        "taxPayer",
        "bin",
        "taxation",
        "department",
        "cashDeskCode",
        "address",
        "settings",
        "lastState",
        "serialNumberType",
        "shortAddress",
        "ofdType"
})
public class KKMInitializationView {

    @XmlElement(name = "ClientAreaContext")
    protected String clientAreaContext;
    @XmlElement(name = "RNM")
    protected String rnm;
    @XmlElement(name = "SerialNumber")
    protected String serialNumber;
    @XmlElement(name = "TaxPayer")
    protected String taxPayer;
    @XmlElement(name = "BIN")
    protected String bin;
    @XmlElement(name = "Taxation")
    protected String taxation;
    @XmlElement(name = "Department")
    protected String department;
    @XmlElement(name = "CashDeskCode")
    protected String cashDeskCode;
    @XmlElement(name = "Address")
    protected String address;
    // Mapped by SettingsView's own bindings; a null value leaves the Settings element out of the
    // output.
    @XmlElement(name = "Settings")
    protected SettingsView settings;
    // Snapshot of document numbers, the last operation time and the work session, as bound in
    // LastStateView.
    @XmlElement(name = "LastState")
    protected LastStateView lastState;
    // These last three fields also come last in propOrder, so on output they follow LastState.
    @XmlElement(name = "SerialNumberType")
    protected String serialNumberType;
    @XmlElement(name = "ShortAddress")
    protected String shortAddress;
    @XmlElement(name = "OFDType")
    protected String ofdType;

    public String getClientAreaContext() {
        return clientAreaContext;
    }

    public void setClientAreaContext(String value) {
        this.clientAreaContext = value;
    }

    public String getRNM() {
        return rnm;
    }

    public void setRNM(String value) {
        this.rnm = value;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    public String getTaxPayer() {
        return taxPayer;
    }

    public void setTaxPayer(String value) {
        this.taxPayer = value;
    }

    public String getBIN() {
        return bin;
    }

    public void setBIN(String value) {
        this.bin = value;
    }

    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String value) {
        this.taxation = value;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String value) {
        this.department = value;
    }

    public String getCashDeskCode() {
        return cashDeskCode;
    }

    public void setCashDeskCode(String value) {
        this.cashDeskCode = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public SettingsView getSettings() {
        return settings;
    }

    public void setSettings(SettingsView value) {
        this.settings = value;
    }

    public LastStateView getLastState() {
        return lastState;
    }

    public void setLastState(LastStateView value) {
        this.lastState = value;
    }

    public String getSerialNumberType() {
        return serialNumberType;
    }

    public void setSerialNumberType(String value) {
        this.serialNumberType = value;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String value) {
        this.shortAddress = value;
    }

    public String getOFDType() {
        return ofdType;
    }

    public void setOFDType(String value) {
        this.ofdType = value;
    }

}
