/*
 * Empty abstract JAXB base for context data that carries no elements itself.
 */
package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * базовый класс данных контекста
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractContextData")
@XmlSeeAlso({
    // Registers the only subclass so JAXB can bind it through this base.
    NFDExecutionContextData.class
})
public abstract class AbstractContextData {
}
