/*
 * Two positions named START and END, carrying no data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum NonNullableType {
    START, END
}
