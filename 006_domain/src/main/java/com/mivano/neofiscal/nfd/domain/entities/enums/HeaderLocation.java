/*
 * Where a header is placed: top or bottom, with no data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum HeaderLocation {
    TOP, BOTTOM
}
