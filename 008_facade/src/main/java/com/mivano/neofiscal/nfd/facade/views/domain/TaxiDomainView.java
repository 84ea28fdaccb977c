/*
 * A domain view carrying a car number, a current fee and an order flag, mapped by JAXB directly
 * from its fields to the XML type TaxiDomain.
 */
package com.mivano.neofiscal.nfd.facade.views.domain;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaxiDomain")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaxiDomainView extends BaseDomainView {

    private String carNumber;
    private BigDecimal currentFee;
    /**
     * With field access the XML element takes its name from this field, isOrder, while Java
     * callers see the bean methods isOrder and setOrder; renaming the field changes the XML.
     */
    private boolean isOrder;

    public TaxiDomainView() {
    }

    public TaxiDomainView(String carNumber, BigDecimal currentFee, boolean isOrder) {
        this.carNumber = carNumber;
        this.currentFee = currentFee;
        this.isOrder = isOrder;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public BigDecimal getCurrentFee() {
        return currentFee;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCurrentFee(BigDecimal currentFee) {
        this.currentFee = currentFee;
    }

    public void setOrder(boolean isOrder) {
        this.isOrder = isOrder;
    }
}
