/*
 * Abstract JAXB type with no fields of its own that groups the income and outgoing requests under
 * the complex operation request.
 */
package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Базовый класс для операций "Подтверждение операции" и "Подтверждение возврата"
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCommonOperationRequest")
@XmlSeeAlso({
    // Listing the subclasses here lets JAXB find them from this base type.
    IncomeOperationRequest.class,
    OutgoingOperationRequest.class
})
public abstract class AbstractCommonOperationRequest
    extends AbstractComplexOperationRequest
{




}
