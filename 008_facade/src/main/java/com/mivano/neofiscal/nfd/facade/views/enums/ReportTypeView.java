/*
 * The two report kinds, serialized by constant name.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ReportType")
@XmlEnum
public enum ReportTypeView {
    Z_REPORT, X_REPORT
}
