package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Базовый класс для отменяющих операций ("Сторнирование операции" и "Сторнирование возврата")
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractReversingOperationRequest", propOrder = {
    "parentTicket"
})
@XmlSeeAlso({
    // Reversing requests reuse the full complex-operation body; their ParentTicket element comes
    // after all inherited elements.
    ReversingIncomeOperationRequest.class,
    ReversingOutgoingOperationRequest.class
})
public abstract class AbstractReversingOperationRequest
    extends AbstractComplexOperationRequest
{

    // Not marked required, so a null parentTicket writes no element.
    @XmlElement(name = "ParentTicket")
    protected ParentTicket parentTicket;

    /**
     * Gets the value of the parentTicket property.
     * 
     * @return
     *     possible object is
     *     {@link ParentTicket }
     *     
     */
    public ParentTicket getParentTicket() {
        return parentTicket;
    }

    /**
     * Sets the value of the parentTicket property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParentTicket }
     *     
     */
    public void setParentTicket(ParentTicket value) {
        this.parentTicket = value;
    }

}
