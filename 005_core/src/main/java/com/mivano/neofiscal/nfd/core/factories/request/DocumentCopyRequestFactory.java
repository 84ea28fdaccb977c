/*
 * Builds the serialized request for a copy of an earlier document. The cash desk code comes from
 * KKMProvider, while the cashier, document number and signing time come from the arguments.
 * OperationRequestHelper then produces the returned string.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ExtendedDocumentCopyRequest;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import lombok.val;

import java.time.OffsetDateTime;

public class DocumentCopyRequestFactory {
    private final OperationRequestHelper requestHelper;
    private final KKMProvider kkmProvider;

    public DocumentCopyRequestFactory(OperationRequestHelper requestHelper, KKMProvider kkmProvider) {
        this.requestHelper = requestHelper;
        this.kkmProvider = kkmProvider;
    }

    public String create(Operator operator, long documentNumber, OffsetDateTime dateTimeContext) {
        val kkm = kkmProvider.get();

        ExtendedDocumentCopyRequest requestObject = new ExtendedDocumentCopyRequest();
        requestObject.setKKMCashDeskCode(kkm.getCashDeskCode());
        requestObject.setContextCashier(String.valueOf(operator.getNumber()));
        // The long document number is sent as decimal text; for example, 1042 becomes "1042".
        requestObject.setDocumentNumber(String.valueOf(documentNumber));
        // dateTimeContext is used only as the signing time.
        requestObject.setSigningDateTime(dateTimeContext);

        return requestHelper.prepareRequestString(requestObject);
    }
}
