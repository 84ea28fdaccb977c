/*
 * Taxation types, bound to XML by their constant names.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaxationType")
@XmlEnum
public enum TaxationTypeView {
    STS, RTS, TRFF, TRBP
}
