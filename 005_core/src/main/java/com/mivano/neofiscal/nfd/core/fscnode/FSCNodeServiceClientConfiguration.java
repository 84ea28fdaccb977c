package com.mivano.neofiscal.nfd.core.fscnode;

/**
 * Конфигурация клиента узла передачи и хранения данных.
 */
public class FSCNodeServiceClientConfiguration {

    /**
     * Адрес сервиса.
     */
    private final String address;

    /**
     * Время ожидания подключения в мс.
     */
    private final int connectionTimeout;

    /**
     * Время ожидания запроса в мс.
     */
    private final int requestTimeout;

    /**
     * Необходимо ли проверять имя сервера.
     */
    private final boolean hostNameVerifyEnabled;

    /**
     * Создает экземпляр класса {@link FSCNodeServiceClientConfiguration}.
     *
     * @param address Адрес сервиса.
     * @param connectionTimeout Время ожидания подключения в мс.
     * @param requestTimeout Время ожидания запроса в мс.
     * @param hostNameVerifyEnabled Необходимо ли проверять имя сервера.
     */
    public FSCNodeServiceClientConfiguration(String address, int connectionTimeout, int requestTimeout, boolean hostNameVerifyEnabled) {
        // Values are stored without checks. The timeouts are milliseconds and go straight into the
        // JAX-WS request context; the address gets "?wsdl" appended to locate the service
        // description.
        this.address = address;
        this.connectionTimeout = connectionTimeout;
        this.requestTimeout = requestTimeout;
        this.hostNameVerifyEnabled = hostNameVerifyEnabled;
    }

    /**
     * Возвращает адрес сервиса.
     *
     * @return Адрес сервиса.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Возвращает время ожидания подключения в мс.
     *
     * @return Время ожидания подключения в мс.
     */
    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * Возвращает время ожидания запроса в мс.
     *
     * @return Время ожидания запроса в мс.
     */
    public int getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * Возвращает необходимо ли проверять имя сервера.
     *
     * @return Необходимо ли проверять имя сервера.
     */
    public boolean isHostNameVerifyEnabled() {
        // When false, the client accepts any server host name, both while fetching the WSDL and
        // for all later requests.
        return hostNameVerifyEnabled;
    }
}
