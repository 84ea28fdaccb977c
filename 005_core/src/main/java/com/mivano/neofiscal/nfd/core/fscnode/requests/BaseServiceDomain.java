package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Базовый класс для доменных объектов, представляющих некую услугу
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseServiceDomain", propOrder = {
    "accountNumber"
})
@XmlSeeAlso({
    // Shared base for service-type domains. AccountNumber follows any BaseDomain elements, and
    // BaseDomain declares none.
    DomainHotels.class,
    DomainService.class
})
public abstract class BaseServiceDomain
    extends BaseDomain
{

    // Optional; a null value writes no AccountNumber element.
    @XmlElement(name = "AccountNumber")
    protected String accountNumber;

    /**
     * Gets the value of the accountNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets the value of the accountNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

}
