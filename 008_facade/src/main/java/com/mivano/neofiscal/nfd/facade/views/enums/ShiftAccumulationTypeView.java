/*
 * Shift accumulation categories, one constant per category; XML uses each constant's name as its
 * value.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ShiftAccumulationType")
@XmlEnum
public enum ShiftAccumulationTypeView {
    CASH_SUM, MONEY_PLACEMENT, REVENUE, CASH_CHANGE_SUM, MODIFIER, NON_NULLABLE, PAYMENT, SECTION, SECTION_TOTAL, TAX, TOTAL
}
