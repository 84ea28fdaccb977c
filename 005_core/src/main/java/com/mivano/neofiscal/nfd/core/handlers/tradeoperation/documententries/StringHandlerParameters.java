/*
 * Carries one text line and its font type as parameters for a document-entry handler; Lombok
 * generates read-only getters.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries;

import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;

import lombok.Getter;

@Getter
public class StringHandlerParameters extends BaseDocumentEntryHandlerParameters {
    private String data;

    private FontType fontType;

    public StringHandlerParameters(String data, FontType fontType) {
        this.data = data;
        this.fontType = fontType;
    }
}
