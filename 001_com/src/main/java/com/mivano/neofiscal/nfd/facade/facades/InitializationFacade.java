/*
 * Exposes device initialization as two locked steps. Perform seeds default storage values, runs
 * the initialization handler and returns its data as a view. Confirm then hands the context that
 * perform produced to the confirmation handler. Because that context is kept in a field, perform
 * must have run on the same instance before confirm. After a confirm that does not throw, an
 * optional callback is run.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.nfd.core.entities.InitializationContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.initialization.ConfirmInitializationHandler;
import com.mivano.neofiscal.nfd.core.handlers.initialization.ConfirmInitializationHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.initialization.PerformInitializationHandler;
import com.mivano.neofiscal.nfd.core.handlers.initialization.PerformInitializationHandlerParameters;
import com.mivano.neofiscal.nfd.core.providers.dataobject.OperatorProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SectionProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.facade.initializers.StorageDefaultValueInitializer;
import com.mivano.neofiscal.nfd.facade.mappers.InitializationMapper;
import com.mivano.neofiscal.nfd.facade.views.InitializationView;

public class InitializationFacade extends BaseFacade {
    private PerformInitializationHandler performInitializationHandler;
    private ConfirmInitializationHandler confirmInitializationHandler;
    private StorageDefaultValueInitializer storageDefaultValueInitializer;

    /**
     * Set by perform and read by confirm; it stays null until the perform handler has returned
     * once, and each later perform replaces it.
     */
    private InitializationContext initializationContext;

    private InitializationMapper initializationMapper;

    /**
     * Optional; when null, nothing runs after confirmation.
     */
    private Runnable onInitializationConfirmedCallback;

    public InitializationFacade(CoreContext coreContext) {
        super(coreContext);

        this.performInitializationHandler = new PerformInitializationHandler(coreContext);
        this.confirmInitializationHandler = new ConfirmInitializationHandler(coreContext);
        this.storageDefaultValueInitializer = new StorageDefaultValueInitializer(coreContext.get(OperatorProvider.class), coreContext.get(TaxGroupProvider.class), coreContext.get(SectionProvider.class), coreContext.get(StaticDocumentEntryProvider.class));
        this.initializationMapper = InitializationMapper.INSTANCE;
    }

    public InitializationView perform(String token, Integer operatorPassword) {
        return this.processSynchronized(() -> this.performInternal(token, operatorPassword));
    }

    public void confirm(Integer operatorPassword) {
        this.processSynchronized(() -> {
            this.confirmInternal(operatorPassword);
        });
    }

    /**
     * Default storage values are initialized first, in the same executeAsSingle block as the
     * handler; the returned context is stored for confirm, and only its data is mapped to the
     * view.
     */
    private InitializationView performInternal(String token, Integer operatorPassword) {
        return this.executeAsSingle(() -> {
            this.storageDefaultValueInitializer.initialize();

            this.initializationContext = this.performInitializationHandler.execute(new PerformInitializationHandlerParameters(operatorPassword, token));

            return this.initializationMapper.toView(this.initializationContext.getData());
        });
    }

    private void confirmInternal(Integer operatorPassword) {
        // Passes the context saved by perform; if perform never completed on this instance, this
        // argument is null.
        this.executeAsSingle(() -> this.confirmInitializationHandler.execute(new ConfirmInitializationHandlerParameters(operatorPassword, this.initializationContext)));

        // The callback runs after the confirmation block has finished but still under the facade
        // lock. An exception from it therefore reaches processSynchronized and is rethrown as a
        // ValidationException even though confirmation already completed.
        if (this.onInitializationConfirmedCallback != null) {
            this.onInitializationConfirmedCallback.run();
        }
    }

    public Runnable getOnInitializationConfirmedCallback() {
        return onInitializationConfirmedCallback;
    }

    public void setOnInitializationConfirmedCallback(Runnable onInitializationConfirmedCallback) {
        this.onInitializationConfirmedCallback = onInitializationConfirmedCallback;
    }
}
