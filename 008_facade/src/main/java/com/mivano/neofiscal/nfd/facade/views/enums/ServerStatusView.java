/*
 * Server block status, bound to XML as the constant names.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ServerStatus")
@XmlEnum
public enum ServerStatusView {
    UNBLOCKED, BLOCKED
}
