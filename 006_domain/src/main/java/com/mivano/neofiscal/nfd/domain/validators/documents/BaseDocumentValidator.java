/*
 * An empty generic base that gives document validators only the checks inherited from
 * BaseDataObjectValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.documents;

import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

public abstract class BaseDocumentValidator<T extends BaseDocument> extends BaseDataObjectValidator<T> {
}
