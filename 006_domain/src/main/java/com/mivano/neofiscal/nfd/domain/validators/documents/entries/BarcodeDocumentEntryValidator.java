/*
 * Binds the shared barcode checks to BarcodeDocumentEntry through @ValidatorFor; the type and data
 * rules all come from BarcodeEntryValidator, and nothing is added here.
 */
package com.mivano.neofiscal.nfd.domain.validators.documents.entries;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BarcodeDocumentEntry;
import com.mivano.neofiscal.nfd.domain.validators.documententries.BarcodeEntryValidator;

@ValidatorFor(validateableType = BarcodeDocumentEntry.class)
public class BarcodeDocumentEntryValidator extends BarcodeEntryValidator<BarcodeDocumentEntry> {
}
