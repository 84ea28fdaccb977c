/*
 * Hotel domain data: the base domain fields plus one account number string, bound to XML through
 * its field.
 */
package com.mivano.neofiscal.nfd.facade.views.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HotelsDomain")
@XmlAccessorType(XmlAccessType.FIELD)
public class HotelsDomainView extends BaseDomainView {

    private String accountNumber;

    public HotelsDomainView() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
