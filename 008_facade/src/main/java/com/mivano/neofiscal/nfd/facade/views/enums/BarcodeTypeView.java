/*
 * Exposed to XML as BarcodeType; each value travels as its constant name.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BarcodeType")
@XmlEnum
public enum BarcodeTypeView {
    EAN13, CODE39, CODE93, CODE128, QRCODE, DATAMATRIX
}
