/*
 * A domain view carrying a correction number, a correction sum and a card number, mapped by JAXB
 * directly from its fields to the XML type GasOilDomain.
 */
package com.mivano.neofiscal.nfd.facade.views.domain;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "GasOilDomain")
@XmlAccessorType(XmlAccessType.FIELD)
public class GasOilDomainView extends BaseDomainView {

    /**
     * Both identifiers are held as strings, so their text is kept exactly as supplied rather than
     * parsed as numbers.
     */
    private String correctionNumber;
    private BigDecimal correctionSum;
    private String cardNumber;

    public GasOilDomainView() {

    }

    /**
     * Assigns all three values unchecked; any of them may be null.
     */
    public GasOilDomainView(String correctionNumber, BigDecimal correctionSum, String cardNumber) {
        this.correctionNumber = correctionNumber;
        this.correctionSum = correctionSum;
        this.cardNumber = cardNumber;
    }

    public String getCorrectionNumber() {
        return correctionNumber;
    }

    public BigDecimal getCorrectionSum() {
        return correctionSum;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCorrectionNumber(String correctionNumber) {
        this.correctionNumber = correctionNumber;
    }

    public void setCorrectionSum(BigDecimal correctionSum) {
        this.correctionSum = correctionSum;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
