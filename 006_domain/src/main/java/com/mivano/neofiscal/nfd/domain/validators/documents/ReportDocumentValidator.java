/*
 * Binds a validator to ReportDocument through @ValidatorFor, adding no checks beyond those from
 * BaseDocumentValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.documents;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;

@ValidatorFor(validateableType = ReportDocument.class)
public class ReportDocumentValidator extends BaseDocumentValidator<ReportDocument> {
}
