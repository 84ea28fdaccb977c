/*
 * Common parameter base for copy handlers; it adds no fields and only passes the operator password
 * up.
 */
package com.mivano.neofiscal.nfd.core.handlers.copies;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;

public abstract class BaseDocumentCopyHandlerParameters extends OperatorRequiredHandlerParameters {

    @SuppressWarnings("SameParameterValue")
    public BaseDocumentCopyHandlerParameters(Integer operatorPassword) {
        super(operatorPassword);
    }
}
