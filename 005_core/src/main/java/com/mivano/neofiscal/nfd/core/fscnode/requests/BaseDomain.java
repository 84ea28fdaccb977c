/*
 * Empty abstract type used for the complex request's Domain element, so the runtime subclass
 * decides which elements are written.
 */
package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * базовый класс для данных доменного объекта
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseDomain")
@XmlSeeAlso({
    // BaseServiceDomain is abstract too, and it registers its own subclasses.
    DomainGasOil.class,
    DomainParking.class,
    BaseServiceDomain.class,
    DomainTaxi.class,
    DomainTrading.class
})
public abstract class BaseDomain {
}
