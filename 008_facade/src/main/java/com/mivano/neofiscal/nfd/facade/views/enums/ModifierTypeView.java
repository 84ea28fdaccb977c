/*
 * Modifier kinds, discount or markup, written to XML by constant name.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ModifierType")
@XmlEnum
public enum ModifierTypeView {
    DISCOUNT, MARKUP
}
