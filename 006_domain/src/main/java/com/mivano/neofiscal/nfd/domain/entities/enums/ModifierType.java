/*
 * Price modifier kinds: a discount or a markup, with no data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum ModifierType {

    DISCOUNT, MARKUP
}
