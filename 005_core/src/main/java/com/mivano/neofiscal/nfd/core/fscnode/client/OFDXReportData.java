/*
 * Gives the fields of OFDZXReportData a separate XML type name, OFDXReportData, and adds no
 * fields.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OFDXReportData")
public class OFDXReportData extends OFDZXReportData {
}
