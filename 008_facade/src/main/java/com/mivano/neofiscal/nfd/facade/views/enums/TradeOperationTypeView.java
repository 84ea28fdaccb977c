/*
 * The four trade operation kinds, which the shift accumulation views use as their operation type.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationType")
@XmlEnum
public enum TradeOperationTypeView {
    SELL, BUY, SELL_RETURN, BUY_RETURN
}
