/*
 * Adds a line of free text, with a font type, to the trade operation's offline document, after
 * rejecting text that the pattern below flags.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;

import org.assertj.core.api.Assertions;

public class StringHandler extends BaseDocumentEntryHandler<StringHandlerParameters> {
    public StringHandler(CoreContext context) {
        super(context);
    }

    @Override
    protected void preProcess() {
        super.preProcess();

        StringHandlerParameters parameters = getParameters();

        // rejects text containing the words "фискальный", "фискалдық" or "чек", Latin look-alike letters included
        String reg = ".*\\b((\u0444[u\u0438][c\u0441][\u043ak][\u0430a]\u043b(\u044c[\u043dh]\u044b\u0439|\u0434\u044b\u049b))|\u0447[\u0435e][k\u043a])\\b.*";

        // The data is lowercased first so that one lowercase pattern covers any letter case.
        // String.matches needs the whole string to match, which is why the pattern starts and ends
        // with .*. A match fails the isFalse assertion with ERR_800.
        Assertions.assertThat(parameters.getData().toLowerCase().matches(reg))
                .withFailMessage(Error.ERR_800.toString("Некорректные параметры в команде"))
                .isFalse();
    }

    @Override
    protected Nothing process() {
        StringHandlerParameters parameters = getParameters();

        getTradeOperationOfflineDocumentRegistrator().registerString(parameters.getData(), parameters.getFontType());

        return Nothing.Instance;
    }
}
