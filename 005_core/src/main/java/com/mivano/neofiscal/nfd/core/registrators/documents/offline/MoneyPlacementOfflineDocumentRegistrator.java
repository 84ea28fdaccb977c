/*
 * Registers a cash placement offline: it builds the placement document, derives a bill from it,
 * creates a signed request from the same type, sum, operator and time plus that bill, logs the
 * request and queues it as an operation to register.
 */
package com.mivano.neofiscal.nfd.core.registrators.documents.offline;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.nfd.core.builders.MoneyPlacementDocumentBuilder;
import com.mivano.neofiscal.nfd.core.factories.BillFactory;
import com.mivano.neofiscal.nfd.core.factories.request.MoneyPlacementRequestFactory;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

public class MoneyPlacementOfflineDocumentRegistrator extends BaseOfflineDocumentRegistrator {

    private BillFactory billFactory;
    private MoneyPlacementRequestFactory requestFactory;
    private MoneyPlacementDocumentBuilder documentBuilder;

    public MoneyPlacementOfflineDocumentRegistrator(StateProvider stateProvider,
                                                    SynchronizationQueueProvider synchronizationQueueProvider,
                                                    BillFactory billFactory,
                                                    MoneyPlacementRequestFactory requestFactory,
                                                    MoneyPlacementDocumentBuilder documentBuilder) {
        super(stateProvider, synchronizationQueueProvider);
        this.billFactory = billFactory;
        this.requestFactory = requestFactory;
        this.documentBuilder = documentBuilder;
    }

    /**
     * Type and sum go to both the builder and the request factory, so the document and the signed
     * request describe the same amount; the bill is made from the built document, which therefore
     * has to exist first.
     */
    public MoneyPlacementDocument register(MoneyPlacementType type,
                                           BigDecimal sum,
                                           Operator operator,
                                           OffsetDateTime dateTimeContext) {
        var document = documentBuilder.build(type, sum, operator, dateTimeContext);
        var signedXml = requestFactory.create(type, sum, operator, dateTimeContext, billFactory.create(document));

        Log.info(x -> x.append("Создан подписанный запрос: \r\n").append(signedXml));

        // Placements share the REGISTER_OPERATION queue type with trade operations, so the queue
        // type alone does not tell them apart.
        process(SynchronizationQueueType.REGISTER_OPERATION, document, signedXml);

        return document;
    }
}
