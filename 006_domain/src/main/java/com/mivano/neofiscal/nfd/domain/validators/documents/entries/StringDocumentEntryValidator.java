/*
 * Binds the shared string checks to StringDocumentEntry through @ValidatorFor; the text, length
 * and font rules all come from StringEntryValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.documents.entries;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.StringDocumentEntry;
import com.mivano.neofiscal.nfd.domain.validators.documententries.StringEntryValidator;

@ValidatorFor(validateableType = StringDocumentEntry.class)
public class StringDocumentEntryValidator extends StringEntryValidator<StringDocumentEntry> {
}
