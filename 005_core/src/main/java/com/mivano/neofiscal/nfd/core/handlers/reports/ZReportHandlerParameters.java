/*
 * Request parameters for the Z report, carrying only the operator password that is passed up to
 * OperatorRequiredHandlerParameters.
 */
package com.mivano.neofiscal.nfd.core.handlers.reports;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;

public class ZReportHandlerParameters extends OperatorRequiredHandlerParameters {
    public ZReportHandlerParameters(Integer operatorPassword) {
        super(operatorPassword);
    }
}
