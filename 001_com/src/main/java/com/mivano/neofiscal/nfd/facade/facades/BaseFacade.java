/*
 * Base for the facades: each public operation runs under one lock taken from the core context,
 * device state is refreshed before it, and any failure is turned into a ValidationException.
 * Subclasses wrap their work in processSynchronized and split it into executeAsSingle blocks
 * handed to the repository from the core context.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.UpdateStateHandler;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.function.Supplier;

public abstract class BaseFacade {
    private CoreContext coreContext;
    private UpdateStateHandler updateStateHandler;

    public BaseFacade(CoreContext coreContext) {
        this.coreContext = coreContext;
        this.updateStateHandler = new UpdateStateHandler(coreContext);
    }

    /**
     * Runnable form: wraps the code as a Supplier that returns null, so both overloads share one
     * lock and one error-mapping path.
     */
    protected void processSynchronized(Runnable code) {
        this.processSynchronized(() -> {
            code.run();
            return null;
        });
    }

    protected <T> T processSynchronized(Supplier<T> code) {
        synchronized (coreContext.getSyncRoot()) {
            T result = null;

            try {
                // The state update runs first, in its own executeAsSingle block; if it throws,
                // code never runs and the failure is mapped by the catch clauses below.
                this.executeAsSingle(() -> {
                    this.updateStateHandler.execute(Nothing.Instance);
                });

                result = code.get();
            } catch (ValidationException exception) {
                // Caught before Throwable so an existing ValidationException keeps its own error
                // code instead of being rewrapped as ERR_900.
                throw exception;
            } catch (AssertionError exception) {
                // The assertion message carries the error code, which is split off from the text
                String message = exception.getMessage();

                Error error = Error.parse(message);
                String actualMessage = Error.replace(message, "");

                throw new ValidationException(error, actualMessage, exception);
            } catch (Throwable exception) {
                // Any other failure, including unchecked exceptions from code, is reported as
                // ERR_900 with the original kept as the cause.
                throw new ValidationException(Error.ERR_900, exception.getMessage(), exception);
            }

            return result;
        }
    }

    /**
     * Returns null instead of throwing, and the failure is only logged, so callers must accept a
     * null result.
     */
    protected <T> T executeAsSingleSafely(Supplier<T> code) {
        try {
            return this.executeAsSingle(code);
        } catch (Throwable throwable) {
            Log.error(throwable);

            return null;
        }

    }

    protected void executeAsSingle(Runnable code) {
        this.executeAsSingle(() -> {
            code.run();
            return 0;
        });
    }

    protected <T> T executeAsSingle(Supplier<T> code) {
        return coreContext.get(Repository.class).executeAsSingle(code);
    }

    protected CoreContext getCoreContext() {
        return coreContext;
    }
}
