/*
 * Records a barcode entry in the offline trade-operation document: process reads the barcode data
 * and its type from the parameters and hands both to the registrator supplied by the base handler.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;

import lombok.val;

public class BarcodeHandler extends BaseDocumentEntryHandler<BarcodeHandlerParameters> {
    public BarcodeHandler(CoreContext context) {
        super(context);
    }

    @Override
    protected Nothing process() {
        val parameters = getParameters();
        getTradeOperationOfflineDocumentRegistrator().registerBarcode(parameters.getData(), parameters.getBarcodeType());
        return Nothing.Instance;
    }
}
