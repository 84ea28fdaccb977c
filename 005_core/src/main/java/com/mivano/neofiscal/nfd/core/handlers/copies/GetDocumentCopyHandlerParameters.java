/*
 * Carries the operator password and the document number; a null number is allowed here and
 * rejected later by the handler.
 */
package com.mivano.neofiscal.nfd.core.handlers.copies;

public class GetDocumentCopyHandlerParameters extends BaseDocumentCopyHandlerParameters {

    private final Long number;

    public GetDocumentCopyHandlerParameters(Integer operatorPassword, Long number) {
        super(operatorPassword);
        this.number = number;
    }

    public Long getNumber() {
        return number;
    }
}
