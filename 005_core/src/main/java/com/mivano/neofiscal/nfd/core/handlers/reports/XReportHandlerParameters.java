/*
 * Request parameters for the X report, carrying only the operator password that is passed up to
 * OperatorRequiredHandlerParameters.
 */
package com.mivano.neofiscal.nfd.core.handlers.reports;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;

public class XReportHandlerParameters extends OperatorRequiredHandlerParameters {
    public XReportHandlerParameters(Integer operatorPassword) {
        super(operatorPassword);
    }
}
