/*
 * Records cash deposits and withdrawals. The offline document is created first, then online
 * registration of that document is attempted, and the created document is returned as a view. Both
 * public methods share one path and differ only in the placement type passed to the handler.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.nfd.core.entities.RegistrationContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OnlineDocumentRegistrationHandler;
import com.mivano.neofiscal.nfd.core.handlers.OnlineDocumentRegistrationHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.moneyplacement.MoneyPlacementHandler;
import com.mivano.neofiscal.nfd.core.handlers.moneyplacement.MoneyPlacementHandlerParameters;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.facade.mappers.documents.DocumentMapper;
import com.mivano.neofiscal.nfd.facade.views.documents.MoneyPlacementDocumentView;

import java.math.BigDecimal;

public class MoneyPlacementFacade extends BaseFacade {
    private MoneyPlacementHandler moneyPlacementHandler;
    private OnlineDocumentRegistrationHandler onlineDocumentRegistrationHandler;

    public MoneyPlacementFacade(CoreContext coreContext) {
        super(coreContext);

        this.moneyPlacementHandler = new MoneyPlacementHandler(coreContext);
        this.onlineDocumentRegistrationHandler = new OnlineDocumentRegistrationHandler(coreContext);
    }

    public MoneyPlacementDocumentView deposit(Integer operatorPassword, BigDecimal sum) {
        return this.processSynchronized(() -> this.moneyPlacement(operatorPassword, MoneyPlacementType.DEPOSIT, sum));
    }

    public MoneyPlacementDocumentView withdrawal(Integer operatorPassword, BigDecimal sum) {
        return this.processSynchronized(() -> this.moneyPlacement(operatorPassword, MoneyPlacementType.WITHDRAWAL, sum));
    }

    private MoneyPlacementDocumentView moneyPlacement(Integer operatorPassword, MoneyPlacementType type, BigDecimal sum) {
        RegistrationContext registrationContext = new RegistrationContext();

        // The offline step runs in its own executeAsSingle block; a failure here aborts the whole
        // operation through processSynchronized, and no online registration is tried.
        registrationContext.addOffline(this.executeAsSingle(() -> this.moneyPlacementHandler.execute(new MoneyPlacementHandlerParameters(operatorPassword, type, sum))));
        // Online registration gets only the money placement document just added. Its failures are
        // logged and null is passed to addOnline, so the deposit or withdrawal still returns
        // without it.
        registrationContext.addOnline(this.executeAsSingleSafely(() -> this.onlineDocumentRegistrationHandler.execute(new OnlineDocumentRegistrationHandlerParameters(registrationContext.last(MoneyPlacementDocument.class)))));

        // The view is built from the offline document, not from the online result.
        return DocumentMapper.INSTANCE.toView(registrationContext.last(MoneyPlacementDocument.class));
    }
}
