package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Описание безналичной уплаты с помощью пластиковой карты
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CardPayment")
public class CardPayment
    extends BasePayment
{


}
