/*
 * Carries the operator password and the shift number of the wanted report; a null shift number is
 * rejected by the handler's preProcess.
 */
package com.mivano.neofiscal.nfd.core.handlers.copies;

public class GetZReportDocumentCopyHandlerParameters extends BaseDocumentCopyHandlerParameters {

    private final Integer shiftNumber;

    public GetZReportDocumentCopyHandlerParameters(Integer operatorPassword, Integer shiftNumber) {
        super(operatorPassword);
        this.shiftNumber = shiftNumber;
    }

    public Integer getShiftNumber() {
        return shiftNumber;
    }
}
