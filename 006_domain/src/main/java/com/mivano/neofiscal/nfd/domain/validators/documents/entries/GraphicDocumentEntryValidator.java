/*
 * Binds the shared graphic checks to GraphicDocumentEntry through @ValidatorFor; the emptiness and
 * 524288-byte rules all come from GraphicEntryValidator, and nothing is added here.
 */
package com.mivano.neofiscal.nfd.domain.validators.documents.entries;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.GraphicDocumentEntry;
import com.mivano.neofiscal.nfd.domain.validators.documententries.GraphicEntryValidator;

@ValidatorFor(validateableType = GraphicDocumentEntry.class)
public class GraphicDocumentEntryValidator extends GraphicEntryValidator<GraphicDocumentEntry> {
}
