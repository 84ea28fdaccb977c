/*
 * Starts and stops the emulator's web service: start builds a new NFDServiceImpl and publishes it
 * as a JAX-WS endpoint at the address from ApplicationSettings, and stop stops the endpoint and
 * closes the service. The currentState field moves from STARTING to STARTED, or from STOPPING to
 * STOPPED, and is checked first so a call can return early. Teardown stops the endpoint before it
 * closes the service.
 */
package com.mivano.neofiscal.nfd.emulator;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.nfd.emulator.enums.ApplicationState;
import com.mivano.neofiscal.nfd.emulator.settings.ApplicationSettings;

import javax.xml.ws.Endpoint;

public class NFDServiceApplicationManager implements ApplicationManager {
    private NFDServiceImpl service;
    private Endpoint serviceHost;
    public ApplicationState currentState;

    @Override
    public void start() {
        try {
            if (ApplicationState.started(currentState)) {
                return;
            }

            currentState = ApplicationState.STARTING;
            // Clears any endpoint and service left from an earlier start before new ones are
            // built, so the next start begins from nothing.
            deinitializeAll();
            initializeAll();
            currentState = ApplicationState.STARTED;
        } catch (Throwable exception) {
            Log.error(exception);
            // A failure during start logs and then ends the process with exit status 1, while a
            // failure in stop is only logged.
            applicationExit();
        }
    }

    @Override
    public void stop() {
        try {
            if (ApplicationState.stopped(currentState)) {
                return;
            }

            currentState = ApplicationState.STOPPING;
            deinitializeAll();
            currentState = ApplicationState.STOPPED;
        } catch (Throwable exception) {
            Log.error(exception);
        }
    }

    private void initializeAll() {
        initializeService();
        initializeServiceHost();
    }

    private void deinitializeAll() {
        deinitializeServiceHost();
        deinitializeService();
    }

    private void applicationExit() {
        System.exit(1);
    }

    private void initializeService() {
        service = new NFDServiceImpl();
    }

    private void deinitializeService() {
        if (service != null) {
            service.close();
            service = null;
        }
    }

    private void initializeServiceHost() {
        // Needs the service set by initializeService, which is why initializeAll calls that first.
        serviceHost = Endpoint.create(service);
        serviceHost.publish(ApplicationSettings.getInstance().getServiceAddress());
    }

    private void deinitializeServiceHost() {
        if (serviceHost != null) {
            serviceHost.stop();
            serviceHost = null;
        }
    }

    public ApplicationState getCurrentState() {
        return currentState;
    }
}
