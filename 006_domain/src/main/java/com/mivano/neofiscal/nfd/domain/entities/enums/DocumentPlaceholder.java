/*
 * Bracketed placeholder tokens that can appear in document text; replaceIn passes the token and a
 * value to StringReplaceUtils.replacePlaceholder to substitute it in a source string.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

import com.mivano.neofiscal.commons.utils.StringReplaceUtils;

public enum DocumentPlaceholder {

    QR_CODE("[QR_CODE]"),
    OFD_DN("[OFD_DN]"),
    DN("[DN]"),
    IS_SYNC("[IS_SYNC]");

    private String code;

    DocumentPlaceholder(String code) {
        this.code = code;
    }

    public String replaceIn(String source, String value) {
        return StringReplaceUtils.replacePlaceholder(source, code, value);
    }

    public String getCode() {
        return code;
    }
}
