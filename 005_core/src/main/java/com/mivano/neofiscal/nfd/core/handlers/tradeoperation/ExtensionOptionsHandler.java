/*
 * Attaches customer contact details to the open trade operation. preProcess runs the base checks
 * first, then validates each field that Is.notEmpty accepts. Email and phone must be at most 50
 * characters, and the customer BIN must be exactly twelve digits and differ from the BIN of the
 * KKM returned by the KKM provider. A failed check throws an AssertionError carrying an ERR_800
 * message. process copies all three values onto the current operation.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;

import static org.assertj.core.api.Assertions.assertThat;

public class ExtensionOptionsHandler extends BaseHandler<ExtensionOptionsHandlerParameters, Nothing> {
    private final KKMProvider kkmProvider;
    private final TradeOperationProvider tradeOperationProvider;

    public ExtensionOptionsHandler(CoreContext context) {
        super(context);

        this.kkmProvider = context.get(KKMProvider.class);
        this.tradeOperationProvider = context.get(TradeOperationProvider.class);
    }

    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.BILL_OPEN;
    }

    @Override
    protected void preProcess() {
        // The inherited checks run before any field-specific check.
        super.preProcess();

        var parameters = this.getParameters();

        // Each field is validated only when Is.notEmpty accepts it, so a value it rejects skips
        // validation entirely.
        if (Is.notEmpty(parameters.getCustomerEmail())) {
            // hasSizeLessThanOrEqualTo counts characters, so a 50-character email passes and a
            // 51-character one fails.
            assertThat(parameters.getCustomerEmail())
                .withFailMessage(Error.ERR_800.toString("E-mail \u043f\u043e\u043a\u0443\u043f\u0430\u0442\u0435\u043b\u044f \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u0434\u043b\u0438\u043d\u043d\u0435\u0435 50 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432"))
                .hasSizeLessThanOrEqualTo(50);
        }

        if (Is.notEmpty(parameters.getCustomerPhone())) {
            assertThat(parameters.getCustomerPhone())
                .withFailMessage(Error.ERR_800.toString("\u0422\u0435\u043b\u0435\u0444\u043e\u043d \u043f\u043e\u043a\u0443\u043f\u0430\u0442\u0435\u043b\u044f \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u0434\u043b\u0438\u043d\u043d\u0435\u0435 50 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432"))
                .hasSizeLessThanOrEqualTo(50);
        }

        if (Is.notEmpty(parameters.getCustomerBIN())) {
            // The pattern allows only digits, exactly twelve and nothing around them. For example,
            // "12345678901" (eleven digits) and "12345678901A" fail, while "123456789012" passes.
            assertThat(parameters.getCustomerBIN().matches("^\\d{12}$"))
                .withFailMessage(Error.ERR_800.toString("\u0418\u0418\u041d/\u0411\u0418\u041d \u043f\u043e\u043a\u0443\u043f\u0430\u0442\u0435\u043b\u044f \u043d\u0435 \u0441\u043e\u043e\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0442\u0440\u0435\u0431\u0443\u0435\u043c\u043e\u043c\u0443 \u0444\u043e\u0440\u043c\u0430\u0442\u0443"))
                .isTrue();

            // The value is compared with the BIN from the KKM provider; an equal value fails even
            // after passing the format check.
            assertThat(parameters.getCustomerBIN())
                .withFailMessage(
                    Error.ERR_800.toString("\u0418\u0418\u041d/\u0411\u0418\u041d \u043f\u043e\u043a\u0443\u043f\u0430\u0442\u0435\u043b\u044f \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0441\u043e\u0432\u043f\u0430\u0434\u0430\u0442\u044c \u0441 \u0418\u0418\u041d/\u0411\u0418\u041d \u043f\u0440\u043e\u0434\u0430\u0432\u0446\u0430"))
                .isNotEqualTo(this.kkmProvider.get().getBin());
        }
    }

    @Override
    protected Nothing process() {
        var parameters = this.getParameters();
        var operation = this.tradeOperationProvider.get();

        // The setters run unconditionally, so values that were empty, and therefore skipped by
        // validation, overwrite whatever the operation held before.
        operation.setCustomerEmail(parameters.getCustomerEmail());
        operation.setCustomerPhone(parameters.getCustomerPhone());
        operation.setCustomerBIN(parameters.getCustomerBIN());

        return Nothing.Instance;
    }
}
