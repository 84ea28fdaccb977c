/*
 * Carries the raw graphic bytes for GraphicHandler; the array reference is stored as given, not
 * copied.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries;

import lombok.Getter;

@Getter
public class GraphicHandlerParameters extends BaseDocumentEntryHandlerParameters {
    private byte[] data;

    public GraphicHandlerParameters(byte[] data) {
        this.data = data;
    }
}
