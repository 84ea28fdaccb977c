/*
 * Registers a trade operation offline in steps: registerOpen starts a document in the builder, the
 * register methods for strings, barcodes, graphics, commodities and modifiers add to it, and
 * registerClose finishes it, signs the request with a bill and queues it. The builder holds the
 * document in progress between calls, so the expected order is open, any additions, then close.
 * Only registerClose changes the connection mode or touches the queue.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.offline;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.nfd.core.builders.TradeOperationDocumentBuilder;
import com.mivano.neofiscal.nfd.core.factories.BillFactory;
import com.mivano.neofiscal.nfd.core.factories.request.TradeOperationRequestFactory;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;

import java.time.OffsetDateTime;

public class TradeOperationOfflineDocumentRegistrator extends BaseOfflineDocumentRegistrator {

    private BillFactory billFactory;
    private TradeOperationRequestFactory requestFactory;
    private TradeOperationDocumentBuilder documentBuilder;

    public TradeOperationOfflineDocumentRegistrator(StateProvider stateProvider,
                                                    SynchronizationQueueProvider synchronizationQueueProvider,
                                                    BillFactory billFactory,
                                                    TradeOperationRequestFactory requestFactory,
                                                    TradeOperationDocumentBuilder documentBuilder) {
        super(stateProvider, synchronizationQueueProvider);
        this.billFactory = billFactory;
        this.requestFactory = requestFactory;
        this.documentBuilder = documentBuilder;
    }

    /**
     * The builder takes the operator before the date and time, the reverse of this method's
     * parameters.
     */
    public TradeOperationDocument registerOpen(TradeOperationType tradeOperationType,
                                               OffsetDateTime dateTime,
                                               Operator operator) {
        return documentBuilder.open(tradeOperationType, operator, dateTime);
    }

    /**
     * This and the following add methods pass their arguments straight to the builder and do
     * nothing else.
     */
    public void registerString(String value, FontType fontType) {
        documentBuilder.addString(value, fontType);
    }

    public void registerBarcode(String value, BarcodeType barcodeType) {
        documentBuilder.addBarcode(value, barcodeType);
    }

    public void registerGraphic(byte[] value) {
        documentBuilder.addGraphic(value);
    }

    public void registerCommodity(CommodityItem commodityItem) {
        documentBuilder.addCommodityItem(commodityItem);
    }

    public void registerModifier(ModifierItem modifierItem) {
        documentBuilder.addModifierItem(modifierItem);
    }

    /**
     * The document is read from the trade operation after the builder closes it, not from a return
     * value, and the bill and signed request are built from it.
     */
    public void registerClose(TradeOperation tradeOperation) {
        documentBuilder.close(tradeOperation);

        var document = tradeOperation.getDocument();
        var signedXml = requestFactory.create(tradeOperation, billFactory.create(document));

        Log.info(x -> x.append("Создан подписанный запрос: \r\n").append(signedXml));
        
        // Queued under REGISTER_OPERATION; if signing fails above, the builder has already closed
        // the document but nothing is queued.
        process(SynchronizationQueueType.REGISTER_OPERATION, document, signedXml);
    }
}
