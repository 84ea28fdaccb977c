/*
 * Records a graphic entry in the offline trade-operation document by passing the raw byte array
 * from its parameters to the registrator inherited from the base handler.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;

import lombok.val;

public class GraphicHandler extends BaseDocumentEntryHandler<GraphicHandlerParameters> {
    public GraphicHandler(CoreContext context) {
        super(context);
    }

    @Override
    protected Nothing process() {
        val parameters = getParameters();
        getTradeOperationOfflineDocumentRegistrator().registerGraphic(parameters.getData());
        return Nothing.Instance;
    }
}
