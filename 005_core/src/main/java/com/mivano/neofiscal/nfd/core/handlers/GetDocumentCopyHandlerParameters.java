/*
 * Holds the input of GetDocumentCopyHandler: the document class to look up and its number. Neither
 * is checked here; the handler rejects nulls.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;

public class GetDocumentCopyHandlerParameters<T extends BaseDocument> {

    private Long number;
    private Class<T> type;

    public GetDocumentCopyHandlerParameters(final Class<T> type, final Long number) {
        this.number = number;
        this.type = type;
    }

    public Long getNumber() {
        return number;
    }

    public Class<T> getType() {
        return type;
    }
}
