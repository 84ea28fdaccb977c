/*
 * Tax kinds; there is a single constant, written by its name.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaxType")
@XmlEnum
public enum TaxTypeView {
    VAT
}
