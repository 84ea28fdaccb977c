/*
 * Carries a parent ticket's rnm, ofdNumber, operation time, total sum and offline flag as a
 * JAXB-bound value. It is filled either through the full constructor or through setters after the
 * no-argument constructor, and its XML mapping works on the fields rather than on the accessors.
 */
package com.mivano.neofiscal.nfd.facade.views;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.ParentTicketDateTimeXmlAdapter;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With field access, element names follow the field names, so the flag is written as
 * isRegisteredInOffline whatever its accessors are called.
 */
@XmlType(name = "ParentTicket")
@XmlAccessorType(XmlAccessType.FIELD)
public class ParentTicketView {

    private String rnm;
    private String ofdNumber;
    /**
     * This adapter converts between OffsetDateTime and its XML text, while the other fields use
     * JAXB's default mapping.
     */
    @XmlJavaTypeAdapter(ParentTicketDateTimeXmlAdapter.class)
    private OffsetDateTime operationDateTime;
    private BigDecimal totalSum;
    /**
     * A primitive, so an unset flag reads as false rather than null.
     */
    private boolean isRegisteredInOffline;

    /**
     * JAXB needs this no-argument constructor to create instances when unmarshalling.
     */
    public ParentTicketView() {
    }

    public ParentTicketView(final String rnm, final String ofdNumber, final OffsetDateTime operationDateTime,
                            final BigDecimal totalSum, final boolean isRegisteredInOffline) {
        this.rnm = rnm;
        this.ofdNumber = ofdNumber;
        this.operationDateTime = operationDateTime;
        this.totalSum = totalSum;
        this.isRegisteredInOffline = isRegisteredInOffline;
    }

    public String getRnm() {
        return rnm;
    }

    public String getOfdNumber() {
        return ofdNumber;
    }

    public OffsetDateTime getOperationDateTime() {
        return operationDateTime;
    }

    public BigDecimal getTotalSum() {
        return totalSum;
    }

    public boolean isRegisteredInOffline() {
        return isRegisteredInOffline;
    }

    public void setRnm(String rnm) {
        this.rnm = rnm;
    }

    public void setOfdNumber(String ofdNumber) {
        this.ofdNumber = ofdNumber;
    }

    public void setOperationDateTime(OffsetDateTime operationDateTime) {
        this.operationDateTime = operationDateTime;
    }

    public void setTotalSum(BigDecimal totalSum) {
        this.totalSum = totalSum;
    }

    public void setRegisteredInOffline(boolean registeredInOffline) {
        isRegisteredInOffline = registeredInOffline;
    }
}
