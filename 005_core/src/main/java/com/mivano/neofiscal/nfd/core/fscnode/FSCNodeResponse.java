package com.mivano.neofiscal.nfd.core.fscnode;

import com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult;

import java.util.Arrays;

import org.assertj.core.api.Assertions;

/**
 * Ответ от узла XCT.
 *
 * @param <T> Тип полезной нагрузки.
 */
public class FSCNodeResponse<T> {

    /**
     * Сырой ответ.
     */
    private final RequestResult source;

    /**
     * Код ответа.
     */
    private final String code;

    /**
     * Сообщение ответа.
     */
    private final String message;

    /**
     * Полезная нагрузка.
     */
    private T payload;

    /**
     * Создает экземпляр класса {@link FSCNodeResponse}.
     *
     * @param source Ответ от узла XCT.
     */
    public FSCNodeResponse(RequestResult source) {
        // source must not be null. Code and message are copied once here, so getCode and
        // getMessage keep the values read at construction.
        this.source = source;
        this.code = source.getCode();
        this.message = source.getMessage();

        Object payloadObject = source.getResultObject();
        // Because of type erasure, a payload of a type other than T is not detected here; the
        // ClassCastException appears only where the caller uses it. A null result object leaves
        // payload null.
        if (payloadObject != null) {
            //noinspection unchecked
            this.payload = (T) payloadObject;
        }
    }

    /**
     * Проверяет, что код ответа равен одному из указанных.
     *
     * @param expectedValues Ожидаемые вовзращаемые значения.
     * @return Текущий экземпляр класса {@link FSCNodeResponse}.
     * @throws AssertionError Если код ответа не совпал ни с одним из указанных.
     */
    public FSCNodeResponse<T> ensureThatCodeIs(String... expectedValues) {
        String code = this.getCode();
        String message = this.getMessage();

        // This fails with AssertionError, which is an Error, so handlers that catch Exception will
        // not catch it. Codes are compared with equals: "000" matches SUCCESSFUL, but "0" does
        // not. The failure message is built even when the check passes.
        Assertions.assertThat(code)
            .withFailMessage(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800
                .toString("Получен отрицательный ответ от сервера. Ожидаемый ответ: %s; получен: %s - %s", Arrays.asList(expectedValues), code, message))
            .isIn((Object[]) expectedValues);

        return this;
    }

    /**
     * Проверяет, что полезная нагрузка не равна {@code null}.
     *
     * @return Текущий экземпляр класса {@link FSCNodeResponse}.
     * @throws AssertionError Если полезная нагрузка равна {@code null}.
     */
    public FSCNodeResponse<T> ensureThatPayloadIsNotEmpty() {
        T payload = this.getPayload();

        // Only null fails this check; an empty string or collection payload passes.
        Assertions.assertThat(payload)
            .withFailMessage(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_900
                .toString("Получен пустой ответ от сервера"))
            .isNotNull();

        return this;
    }

    /**
     * Возвращает ответ от узла XCT.
     *
     * @return Ответ от узла XCT.
     */
    public RequestResult getSource() {
        return this.source;
    }

    /**
     * Возвращает код ответа.
     *
     * @return Код ответа.
     */
    public String getCode() {
        return this.code;
    }

    /**
     * Возвращает сообщение ответа.
     *
     * @return Сообщение ответа.
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Возвращает полезную нагрузку.
     *
     * @return Полезная нагрузка.
     */
    public T getPayload() {
        return this.payload;
    }
}
