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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;

/**
 * Клиент узла передачи и хранения данных.
 */
public class FSCNodeServiceClient {

    /**
     * Исполняемый сервис.
     */
    private final ExecutorService executorService;

    /**
     * Клиент сервиса.
     */
    private final Lazy<ExtendedFiscalizationServiceSoap> serviceClient;

    /**
     * Создает экземпляр класса {@link FSCNodeServiceClient}.
     *
     * @param configuration Конфигурация клиента.
     */
    public FSCNodeServiceClient(FSCNodeServiceClientConfiguration configuration) {
        // Lazy delays fetching the WSDL and creating the port until the first call or
        // addCustomHeader, so the constructor never contacts the server. The cached pool starts a
        // thread for each concurrent timed call and reuses idle threads.
        this.serviceClient = new Lazy<>(() -> constructServiceClient(configuration));
        this.executorService = Executors.newCachedThreadPool();
    }

    /**
     * Инициализация ККТ.
     *
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @param timeout Время ожидания ответа.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - описанием требуемых действий {@link com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView}.
     * @throws UncheckedTimeoutException Если время ожидания ответа превышено.
     */
    public FSCNodeResponse<KKMInitializationView> performInitialization(String signedXml, long timeout) {
        // Timed variants run the untimed overload on a pool thread. The wait ends at whichever
        // comes first: this timeout or the request timeout from the configuration.
        return executeWithTimeout(timeout, () -> this.performInitialization(signedXml));
    }

    /**
     * Инициализация ККТ.
     *
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - описанием требуемых действий {@link com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView}.
     */
    public FSCNodeResponse<KKMInitializationView> performInitialization(String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.performInitialization(signedXml)));
    }

    /**
     * Подтверждение выполнения инициализации ККТ.
     *
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @param timeout Время ожидания ответа.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - описанием требуемых действий {@link ConfirmedKKMInitializationView}.
     * @throws UncheckedTimeoutException Если время ожидания ответа превышено.
     */
    public FSCNodeResponse<ConfirmedKKMInitializationView> confirmInitialization(String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> this.confirmInitialization(signedXml));
    }

    /**
     * Подтверждение выполнения инициализации ККТ.
     *
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - описанием требуемых действий {@link ConfirmedKKMInitializationView}.
     */
    public FSCNodeResponse<ConfirmedKKMInitializationView> confirmInitialization(String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.confirmInitialization(signedXml)));
    }

    /**
     * Регистрация фискальной операции.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @param timeout Время ожидания ответа.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - чек, счет, квитанция, которая сконвертирована из фискального документа клиента.
     * @throws UncheckedTimeoutException Если время ожидания ответа превышено.
     */
    public FSCNodeResponse<ExtendedBill> registerOperation(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> this.registerOperation(clientContext, signedXml));
    }

    /**
     * Регистрация фискальной операции.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - чек, счет, квитанция, которая сконвертирована из фискального документа клиента.
     */
    public FSCNodeResponse<ExtendedBill> registerOperation(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.registerOperation(clientContext, signedXml)));
    }

    /**
     * X-отчет.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @param timeout Время ожидания ответа.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - x-отчет, данные отчета.
     * @throws UncheckedTimeoutException Если время ожидания ответа превышено.
     */
    public FSCNodeResponse<OFDXReportData> xReport(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> this.xReport(clientContext, signedXml));
    }

    /**
     * X-отчет.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - x-отчет, данные отчета.
     */
    public FSCNodeResponse<OFDXReportData> xReport(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.getXReport(clientContext, signedXml)));
    }

    /**
     * Z-отчет на узле передачи и хранения данных.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @param timeout Время ожидания ответа.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой Z-отчет, данные отчета, который является конвертированным Z-отчетом клиента.
     * @throws UncheckedTimeoutException Если время ожидания ответа превышено.
     */
    public FSCNodeResponse<ExtendedWorkSessionView> closeShift(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> this.closeShift(clientContext, signedXml));
    }

    /**
     * Z-отчет на узле передачи и хранения данных.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой Z-отчет, данные отчета, который является конвертированным Z-отчетом клиента.
     */
    public FSCNodeResponse<ExtendedWorkSessionView> closeShift(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.closeCurrentWorkSession(clientContext, signedXml)));
    }

    /**
     * Формирование копии документа на узле передачи и хранения данных.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @param timeout Время ожидания ответа.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - чек, счет, квитанция, которая сконвертирована из фискального документа клиента.
     * @throws UncheckedTimeoutException Если время ожидания ответа превышено.
     */
    public FSCNodeResponse<ExtendedBill> documentCopy(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> this.documentCopy(clientContext, signedXml));
    }

    /**
     * Формирование копии документа на узле передачи и хранения данных.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - чек, счет, квитанция, которая сконвертирована из фискального документа клиента.
     */
    public FSCNodeResponse<ExtendedBill> documentCopy(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.getDocumentCopy(clientContext, signedXml)));
    }

    /**
     * Формирование копии Z-отчета на узле передачи и хранения данных.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @param timeout Время ожидания ответа.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - z-отчет, данные отчета, просуммированные на узле.
     * @throws UncheckedTimeoutException Если время ожидания ответа превышено.
     */
    public FSCNodeResponse<OFDZReportData> zReportCopy(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> this.zReportCopy(clientContext, signedXml));
    }

    /**
     * Формирование копии Z-отчета на узле передачи и хранения данных.
     *
     * @param clientContext Контекст клиента.
     * @param signedXml XML с подписью. Должен содержать описание запроса.
     * @return Объект {@link FSCNodeResponse} с полезной нагрузкой - z-отчет, данные отчета, просуммированные на узле.
     */
    public FSCNodeResponse<OFDZReportData> zReportCopy(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.getZReportCopy(clientContext, signedXml)));
    }

    public FSCNodeResponse<SettingsStateView> synchronizeSettings(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> this.synchronizeSettings(clientContext, signedXml));
    }

    public FSCNodeResponse<SettingsStateView> synchronizeSettings(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.synchronizeSettings(clientContext, signedXml)));
    }

    public FSCNodeResponse<Object> sendContextData(String clientContext, String signedXml, long timeout) {
        return executeWithTimeout(timeout, () -> this.sendContextData(clientContext, signedXml));
    }

    public FSCNodeResponse<Object> sendContextData(String clientContext, String signedXml) {
        return new FSCNodeResponse<>(execute(x -> x.sendContextData(clientContext, signedXml)));
    }

    /**
     * Проверка доступности.
     *
     * @param timeout Время ожидания ответа.
     * @return Ответ о доступности.
     * @throws UncheckedTimeoutException Если время ожидания ответа превышено.
     */
    public FSCNodeResponse<String> ping(long timeout) {
        // The method reference resolves to the no-argument overload ping() and is used as the
        // Supplier.
        return executeWithTimeout(timeout, this::ping);
    }

    /**
     * Проверка доступности.
     *
     * @return Ответ о доступности.
     */
    public FSCNodeResponse<String> ping() {
        return new FSCNodeResponse<>(execute(ExtendedFiscalizationServiceSoap::ping));
    }

    /**
     * Добавляем кастомный заголовок к запросам.
     *
     * @param key Ключ заголовка.
     * @param value Значение заголовка.
     * @return Текущий экземпляр класса {@link FSCNodeServiceClient}.
     */
    public FSCNodeServiceClient addCustomHeader(String key, Object value) {
        // Calling this builds the service client if it does not exist yet, which includes fetching
        // the WSDL. Headers go into the request context of the shared port, so they apply to every
        // later request through this instance, on any thread.
        Map<String, Object> requestContext = ((BindingProvider) this.serviceClient.value()).getRequestContext();

        @SuppressWarnings("unchecked")
        Map<String, List<String>> httpHeaders = (Map<String, List<String>>)requestContext.get(MessageContext.HTTP_REQUEST_HEADERS);

        // The map is created on first use and reused afterwards, so headers from earlier calls
        // accumulate.
        if (httpHeaders == null) {
            httpHeaders = new HashMap<>();
            requestContext.put(MessageContext.HTTP_REQUEST_HEADERS, httpHeaders);
        }

        // put replaces any values already held for key. value must not be null, because its
        // toString is what is sent.
        httpHeaders.put(key, Collections.singletonList(value.toString()));

        return this;
    }

    /**
     * Вызов функции клиента.
     *
     * @param code Вызываемая функция.
     * @param <T> Тип результата выполнения.
     * @return Результат выполнения.
     */
    private <T> T execute(Function<ExtendedFiscalizationServiceSoap, T> code) {
        // Untimed calls run on the caller's thread; only the JAX-WS timeouts from the
        // configuration limit them.
        return code.apply(serviceClient.value());
    }

    /**
     * Вызов функции сервиса с ограничением по времени исполнения.
     *
     * @param timeout Время для исполнения.
     * @param code Вызываемая функция.
     * @param <T> Тип результата выполнения.
     * @return Результат выполнения.
     * @throws UncheckedTimeoutException Когда время исполнения функции вышло.
     */
    private <T> T executeWithTimeout(long timeout, Supplier<T> code) {
        T result;

        try {
            // timeout is in milliseconds: 5000 waits up to 5 seconds. When the wait runs out, the
            // task is not cancelled and keeps its pool thread until the SOAP call returns.
            Future<T> future = executorService.submit(code::get);
            result = future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException exception) {
            // A WebServiceException from the call is rethrown as its own type, so timed and
            // untimed calls fail the same way for callers. Other failures and interrupts are
            // wrapped in RuntimeException.
            if (ExceptionUtils.isCause(WebServiceException.class, exception)) {
                throw (WebServiceException)exception.getCause();
            }

            throw new RuntimeException(exception);
        } catch (TimeoutException exception) {
            // Only the expiry of this wait becomes UncheckedTimeoutException; a JAX-WS request
            // timeout arrives through ExecutionException above.
            throw new UncheckedTimeoutException(exception);
        }

        return result;
    }

    /**
     * Создание клиента сервиса по информации о конфигурации.
     *
     * @param configuration Конфигурация клиента сервиса.
     * @return Созданный клиента сервиса.
     */
    private ExtendedFiscalizationServiceSoap constructServiceClient(FSCNodeServiceClientConfiguration configuration) {
        // Creating the service fetches the WSDL, and that fetch uses the JVM-wide default hostname
        // verifier. The verifier is replaced only around that step and is restored in finally,
        // even if construction throws.
        HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        ExtendedFiscalizationService service;
        try {
            if (!configuration.isHostNameVerifyEnabled()) {
                HttpsURLConnection.setDefaultHostnameVerifier((s, sslSession) -> true);
            }

            // A malformed address fails here with RuntimeException, at the first use of the client
            // rather than in the constructor.
            service = new ExtendedFiscalizationService(constructWsdlLocation(configuration.getAddress()));
        } finally {
            HttpsURLConnection.setDefaultHostnameVerifier(defaultVerifier);
        }
        ExtendedFiscalizationServiceSoap serviceClient = service.getExtendedFiscalizationServiceSoap();
        Map<String, Object> requestContext = ((BindingProvider) serviceClient).getRequestContext();
        // Timeouts are set under the property names of the JAX-WS implementation bundled with the
        // JDK, in milliseconds as held by the configuration.
        requestContext.put("com.sun.xml.internal.ws.connect.timeout", configuration.getConnectionTimeout());
        requestContext.put("com.sun.xml.internal.ws.request.timeout", configuration.getRequestTimeout());
        if (!configuration.isHostNameVerifyEnabled()) {
            // The default verifier has already been restored by this point, so requests made after
            // the WSDL fetch need their own verifier set on this port.
            requestContext.put("com.sun.xml.ws.transport.https.client.hostname.verifier", (HostnameVerifier) (s, sslSession) -> true);
        }

        return serviceClient;
    }

    /**
     * Создание локации описания сервиса.
     *
     * @param address Адрес сервиса.
     * @return Локация описания сервиса.
     */
    private URL constructWsdlLocation(String address) {
        try {
            // "?wsdl" is appended as is, so address must be the endpoint without a query part.
            return new URL(address + "?wsdl");
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
