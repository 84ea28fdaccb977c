package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Используется как базовый класс для типов Запроса, через которые выполняются реверсирующие операции
 *
 *
 * <p>Java class for AbstractReversingOperationRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractReversingOperationRequest")
@XmlSeeAlso({
    // Listing both reversing request classes here lets JAXB bind them whenever this base type is
    // bound, so either can appear where the base type is declared.
    ReversingIncomeOperationRequest.class,
    ReversingOutgoingOperationRequest.class
})
public abstract class AbstractReversingOperationRequest
    extends AbstractComplexOperationRequest
{


}
