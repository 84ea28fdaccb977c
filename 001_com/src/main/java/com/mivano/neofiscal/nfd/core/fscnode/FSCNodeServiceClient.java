package com.mivano.neofiscal.nfd.core.fscnode;

import com.mivano.neofiscal.commons.Lazy;
import com.mivano.neofiscal.commons.exceptions.UncheckedTimeoutException;
import com.mivano.neofiscal.commons.utils.ExceptionUtils;
import com.mivano.neofiscal.nfd.core.fscnode.client.ConfirmedKKMInitializationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedFiscalizationService;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedFiscalizationServiceSoap;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDXReportData;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZReportData;
import com.mivano.neofiscal.nfd.core.fscnode.client.SettingsStateView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

/**
 * Each operation has a blocking variant and one taking a timeout in milliseconds that runs the
 * blocking variant on a pool thread.
 */
public class FSCNodeServiceClient {
    private Lazy<ExtendedFiscalizationServiceSoap> serviceClient;
    private ExecutorService executorService;

    public FSCNodeServiceClient(FSCNodeServiceClientConfiguration configuration) {
        serviceClient = new Lazy<>(() -> constructServiceClient(configuration));
        // A cached pool reuses idle threads and creates a new one for each concurrent timed call
        // when none is idle.
        executorService = Executors.newCachedThreadPool();
    }

    public FSCNodeResponse<KKMInitializationView> performInitialization(String signedXml, long timeout) {
        // Delegates to the untimed overload; every timed method below follows the same pattern.
        return executeWithTimeout(timeout, () -> performInitialization(signedXml));
    }

    public FSCNodeResponse<KKMInitializationView> performInitialization(String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.performInitialization(signedXml))
        );
    }

    public FSCNodeResponse<ConfirmedKKMInitializationView> confirmInitialization(String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> confirmInitialization(signedXml));
    }

    public FSCNodeResponse<ConfirmedKKMInitializationView> confirmInitialization(String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.confirmInitialization(signedXml))
        );
    }

    public FSCNodeResponse<ExtendedBill> registerOperation(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> registerOperation(clientContext, signedXml));
    }

    public FSCNodeResponse<ExtendedBill> registerOperation(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.registerOperation(clientContext, signedXml))
        );
    }

    public FSCNodeResponse<OFDXReportData> xReport(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> xReport(clientContext, signedXml));
    }

    public FSCNodeResponse<OFDXReportData> xReport(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.getXReport(clientContext, signedXml))
        );
    }

    public FSCNodeResponse<ExtendedWorkSessionView> closeShift(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> closeShift(clientContext, signedXml));
    }

    public FSCNodeResponse<ExtendedWorkSessionView> closeShift(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.closeCurrentWorkSession(clientContext, signedXml))
        );
    }

    public FSCNodeResponse<ExtendedBill> documentCopy(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> documentCopy(clientContext, signedXml));
    }

    public FSCNodeResponse<ExtendedBill> documentCopy(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.getDocumentCopy(clientContext, signedXml))
        );
    }

    public FSCNodeResponse<OFDZReportData> zReportCopy(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> zReportCopy(clientContext, signedXml));
    }

    public FSCNodeResponse<OFDZReportData> zReportCopy(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.getZReportCopy(clientContext, signedXml))
        );
    }

    public FSCNodeResponse<SettingsStateView> synchronizeSettings(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> synchronizeSettings(clientContext, signedXml));
    }

    public FSCNodeResponse<SettingsStateView> synchronizeSettings(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.synchronizeSettings(clientContext, signedXml))
        );
    }

    public FSCNodeResponse<Object> sendContextData(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> sendContextData(clientContext, signedXml));
    }

    public FSCNodeResponse<Object> sendContextData(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(
                execute(x -> x.sendContextData(clientContext, signedXml))
        );
    }

    public FSCNodeResponse<String> ping(long timeout) {
        return executeWithTimeout(timeout, this::ping);
    }

    public FSCNodeResponse<String> ping() {
        return new FSCNodeResponse<>(
                execute(ExtendedFiscalizationServiceSoap::ping)
        );
    }

    private <T> T execute(Function<ExtendedFiscalizationServiceSoap, T> code) {
        // All calls share the one port object held by the Lazy instance.
        return code.apply(serviceClient.value());
    }

    /**
     * The wait is in milliseconds: a timeout of 3000 waits three seconds for the result. This is
     * separate from the request timeout set in the configuration.
     */
    private <T> T executeWithTimeout(long timeout, Supplier<T> code) {
        try {
            return executorService.submit(code::get).get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException e) {
            // When a WebServiceException is among the causes, the direct cause is rethrown so
            // callers can catch it unwrapped. Any other failure, including interruption, is
            // wrapped in RuntimeException.
            if (ExceptionUtils.isCause(WebServiceException.class, e)) {
                throw (WebServiceException) e.getCause();
            } else {
                throw new RuntimeException(e);
            }
        } catch (TimeoutException e) {
            // Raising an unchecked exception on timeout means the public methods need no throws
            // clause.
            throw new UncheckedTimeoutException(e);
        }
    }

    private ExtendedFiscalizationServiceSoap constructServiceClient(FSCNodeServiceClientConfiguration configuration) {
        // The JVM-wide default verifier is saved so the finally block can put it back once the
        // service object is built.
        HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        ExtendedFiscalizationServiceSoap serviceClient;
        try {
            if (!configuration.isHostNameVerifyEnabled()) {
                // Creating the service downloads the WSDL through HttpsURLConnection, which uses
                // the default verifier. With verification off, host names are therefore not
                // checked for that download.
                HttpsURLConnection.setDefaultHostnameVerifier((s, sslSession) -> true);
            }

            serviceClient = new ExtendedFiscalizationService(constructWsdlLocation(configuration.getAddress()))
                    .getExtendedFiscalizationServiceSoap();
        } finally {
            // This runs even if construction throws, so HTTPS connections opened elsewhere in the
            // JVM afterwards use the previous verifier again.
            HttpsURLConnection.setDefaultHostnameVerifier(defaultVerifier);
        }

        Map<String, Object> requestContext = ((BindingProvider) serviceClient).getRequestContext();

        // These keys are read by the JAX-WS implementation bundled with the JDK. The int values
        // come unchanged from the configuration.
        requestContext.put("com.sun.xml.internal.ws.connect.timeout", configuration.getConnectionTimeout());
        requestContext.put("com.sun.xml.internal.ws.request.timeout", configuration.getRequestTimeout());
        if (!configuration.isHostNameVerifyEnabled()) {
            // The global verifier has already been restored, so later SOAP calls need this
            // per-port verifier to skip host-name checks as well.
            requestContext.put("com.sun.xml.internal.ws.transport.https.client.hostname.verifier",
                    (HostnameVerifier) (s, sslSession) -> true);
        }

        return serviceClient;
    }

    private URL constructWsdlLocation(String address) {
        try {
            // "?wsdl" is appended literally, so the address must not carry a query string of its
            // own. A malformed result is rethrown as RuntimeException.
            return new URL(address + "?wsdl");
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
