/*
 * Operating modes; XML carries each constant's name, so renaming one changes what is written and
 * read.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Mode")
@XmlEnum
public enum ModeView {
    INITIAL, OFFLINE_PERIOD_EXPIRED, OPEN_SELL, OPEN_BUY, OPEN_SELL_RETURN, OPEN_BUY_RETURN, SHIFT_OPEN, SHIFT_EXPIRED, SHIFT_CLOSED
}
