/*
 * Binds a validator to TradeOperationDocument through @ValidatorFor, adding no checks beyond those
 * from BaseDocumentValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.documents;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;

@ValidatorFor(validateableType = TradeOperationDocument.class)
public class TradeOperationDocumentValidator extends BaseDocumentValidator<TradeOperationDocument> {
}
