/*
 * Two locations for static document entries: CLICHE and ADVERTISEMENT.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum StaticDocumentEntryLocation {
    CLICHE, ADVERTISEMENT
}
