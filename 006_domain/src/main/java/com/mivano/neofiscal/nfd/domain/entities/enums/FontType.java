/*
 * Font styles for string entries, stored by name: NORMAL or TOTAL.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum FontType {
    NORMAL, TOTAL
}
