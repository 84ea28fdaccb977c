/*
 * Kinds of catalog entity; XML uses the constant names, so renaming a constant changes the values
 * accepted.
 */
package com.mivano.neofiscal.nfd.facade.views.enums;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CatalogEntityType")
@XmlEnum
public enum CatalogEntityTypeView {
    SECTION, OPERATOR, TAX_GROUP, CLICHE, ADVERTISEMENT
}
