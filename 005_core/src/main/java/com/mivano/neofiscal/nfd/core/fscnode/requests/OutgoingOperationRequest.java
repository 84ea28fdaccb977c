package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OutgoingOperationRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="OutgoingOperationRequest">
 *   <complexContent>
 *     <extension base="{}AbstractCommonOperationRequest">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutgoingOperationRequest")
@XmlRootElement(name = "OutgoingOperationRequest")
public class OutgoingOperationRequest
    extends AbstractCommonOperationRequest
{


}
