package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DomainService complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="DomainService">
 *   <complexContent>
 *     <extension base="{}BaseServiceDomain">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainService")
public class DomainService
    extends BaseServiceDomain
{


}
