/*
 * Holds ten string values for JAXB XML binding under the schema type name Initialization. FIELD
 * access means JAXB reads and writes the private fields directly, so the getters and setters play
 * no part in marshalling and can be changed without altering the XML. Element names follow the
 * field names.
 */
package com.mivano.neofiscal.nfd.facade.views;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Initialization")
@XmlAccessorType(XmlAccessType.FIELD)
public class InitializationView {
    /**
     * Each private field maps by default to an XML element of the same name, so renaming a field
     * changes the XML that is produced and expected.
     */
    private String rnm;
    private String serialNumber;
    private String taxPayer;
    private String bin;
    private String taxation;
    private String department;
    private String cashDeskCode;
    private String address;
    private String shortAddress;
    private String ofdType;

    /**
     * JAXB needs this no-argument constructor to create the object while unmarshalling; every
     * field stays null until it is set.
     */
    public InitializationView() {
    }

    /**
     * Takes all ten values in field order and stores them as given, nulls included, with no
     * checks.
     */
    public InitializationView(String rnm, String serialNumber, String taxPayer, String bin, String taxation, String department, String cashDeskCode, String address, String shortAddress, String ofdType) {
        this.rnm = rnm;
        this.serialNumber = serialNumber;
        this.taxPayer = taxPayer;
        this.bin = bin;
        this.taxation = taxation;
        this.department = department;
        this.cashDeskCode = cashDeskCode;
        this.address = address;
        this.shortAddress = shortAddress;
        this.ofdType = ofdType;
    }

    public String getRnm() {
        return rnm;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTaxPayer() {
        return taxPayer;
    }

    public String getBin() {
        return bin;
    }

    public String getTaxation() {
        return taxation;
    }

    public String getDepartment() {
        return department;
    }

    public String getCashDeskCode() {
        return cashDeskCode;
    }

    public String getAddress() {
        return address;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public String getOfdType() {
        return ofdType;
    }

    public void setRnm(String rnm) {
        this.rnm = rnm;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTaxPayer(String taxPayer) {
        this.taxPayer = taxPayer;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setCashDeskCode(String cashDeskCode) {
        this.cashDeskCode = cashDeskCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public void setOfdType(String ofdType) {
        this.ofdType = ofdType;
    }
}
