package com.mivano.neofiscal.nfd.core.fscnode;

import com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_900;
import static java.util.Arrays.asList;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * Wraps a RequestResult and copies its code and message once. The payload is typed by the caller's
 * T with no runtime check.
 */
public class FSCNodeResponse<T> {
    private final RequestResult source;

    private final String code;
    private final String message;
    private T payload;

    public FSCNodeResponse(RequestResult source) {
        this.source = source;

        this.code = source.getCode();
        this.message = source.getMessage();

        Object obj = source.getResultObject();
        if (obj != null) {
            // The cast is unchecked, so a wrong T fails with ClassCastException only where the
            // payload is later used as T.
            @SuppressWarnings("unchecked") T resultObject = (T) obj;

            this.payload = resultObject;
        }
    }

    public FSCNodeResponse<T> ensureThatCodeIs(String... expectedCode) {
        String code = this.getCode();
        String message = this.getMessage();

        // AssertJ throws an AssertionError on mismatch. Codes are compared with equals, so "0"
        // does not match "000".
        assertThat(code)
                .withFailMessage(ERR_800.toString("Получен отрицательный ответ от сервера. Ожидаемый ответ: %s; получен: %s - %s", asList(expectedCode), code, message))
                .isIn((Object[]) expectedCode);

        return this;
    }

    public FSCNodeResponse<T> ensureThatPayloadIsNotEmpty() {
        T payload = this.getPayload();

        // Only null fails here; a non-null payload with empty fields passes.
        assertThat(payload)
                .withFailMessage(ERR_900.toString("Получен пустой ответ от сервера"))
                .isNotNull();

        return this;
    }

    public RequestResult getSource() {
        return source;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getPayload() {
        return payload;
    }
}
