/*
 * Validates optional customer contact data and stores it on the open trade operation. preProcess
 * checks each non-empty value: e-mail and phone may be at most 50 characters, and the BIN must be
 * exactly twelve digits and differ from the cash register's own BIN. Any failed AssertJ assertion
 * throws with an ERR_800 message. process copies all three values onto the trade operation from
 * TradeOperationProvider, null or empty ones included.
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

import org.assertj.core.api.Assertions;

public class ExtensionOptionsHandler extends BaseHandler<ExtensionOptionsHandlerParameters, Nothing> {

    private final KKMProvider kkmProvider;
    private final TradeOperationProvider tradeOperationProvider;

    public ExtensionOptionsHandler(CoreContext coreContext) {
        super(coreContext);
        this.kkmProvider = coreContext.get(KKMProvider.class);
        this.tradeOperationProvider = coreContext.get(TradeOperationProvider.class);
    }

    @Override
    protected ModeGroup availableInModes() {
        // Limited to the BILL_OPEN mode group; the values are written onto the trade operation in
        // progress.
        return ModeGroup.BILL_OPEN;
    }

    @Override
    protected void preProcess() {
        super.preProcess();
        var params = getParameters();
        // A null or empty value skips validation entirely; the limit counts characters, so a
        // 51-character address fails.
        if (Is.notEmpty(params.getCustomerEmail())) {
            Assertions.assertThat(params.getCustomerEmail())
                    .withFailMessage(
                            Error.ERR_800.toString("E-mail покупателя не может быть длиннее 50 символов"))
                    .hasSizeLessThanOrEqualTo(50);
        }
        if (Is.notEmpty(params.getCustomerPhone())) {
            Assertions.assertThat(params.getCustomerPhone())
                    .withFailMessage(
                            Error.ERR_800
                                    .toString("Телефон покупателя не может быть длиннее 50 символов"))
                    .hasSizeLessThanOrEqualTo(50);
        }
        if (Is.notEmpty(params.getCustomerBIN())) {
            // The regex requires twelve digits and nothing else: "123456789012" passes, while
            // "12345678901" or a value containing a space fails.
            Assertions.assertThat(params.getCustomerBIN().matches("^\\d{12}$"))
                    .withFailMessage(Error.ERR_800
                            .toString("ИИН/БИН покупателя не соответствует требуемому формату"))
                    .isTrue();
            // Compared with the BIN from the KKMProvider object, so the customer cannot carry the
            // seller's own BIN.
            Assertions.assertThat(params.getCustomerBIN())
                    .withFailMessage(Error.ERR_800
                            .toString("ИИН/БИН покупателя не может совпадать с ИИН/БИН продавца"))
                    .isNotEqualTo(kkmProvider.get().getBin());
        }
    }

    @Override
    protected Nothing process() {
        var params = getParameters();

        var tradeOperation = tradeOperationProvider.get();
        // Written unconditionally, so an empty parameter replaces any value set earlier on this
        // trade operation.
        tradeOperation.setCustomerEmail(params.getCustomerEmail());
        tradeOperation.setCustomerPhone(params.getCustomerPhone());
        tradeOperation.setCustomerBIN(params.getCustomerBIN());

        return Nothing.Instance;
    }

}
