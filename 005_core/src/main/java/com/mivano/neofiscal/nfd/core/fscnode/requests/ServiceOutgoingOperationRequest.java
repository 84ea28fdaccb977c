package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ServiceOutgoingOperationRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="ServiceOutgoingOperationRequest">
 *   <complexContent>
 *     <extension base="{}AbstractServiceOperationRequest">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceOutgoingOperationRequest")
@XmlRootElement(name = "ServiceOutgoingOperationRequest")
public class ServiceOutgoingOperationRequest
    extends AbstractServiceOperationRequest
{


}
