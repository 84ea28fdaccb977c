/*
 * Abstract JAXB type that extends the base operation request directly, so its subclasses get no
 * items, payments, taxes or change amounts from the complex request.
 */
package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Базовый класс для отличных от кассовых операций
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractServiceOperationRequest")
@XmlSeeAlso({
    // Subclasses JAXB uses to resolve the concrete type.
    ServiceIncomeOperationRequest.class,
    ServiceOutgoingOperationRequest.class
})
public abstract class AbstractServiceOperationRequest
    extends AbstractOperationRequest
{
}
