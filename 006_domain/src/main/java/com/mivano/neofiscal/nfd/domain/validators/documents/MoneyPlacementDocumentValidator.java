/*
 * Binds a validator to MoneyPlacementDocument through @ValidatorFor, adding no checks beyond those
 * from BaseDocumentValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.documents;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;

@ValidatorFor(validateableType = MoneyPlacementDocument.class)
public class MoneyPlacementDocumentValidator extends BaseDocumentValidator<MoneyPlacementDocument> {
}
