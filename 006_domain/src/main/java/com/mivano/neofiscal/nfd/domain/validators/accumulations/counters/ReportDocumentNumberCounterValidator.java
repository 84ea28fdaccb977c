/*
 * Registers via ValidatorFor a ReportDocumentNumberCounter validator; its empty body leaves all
 * behaviour to BaseCounterValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.counters;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.ReportDocumentNumberCounter;

@ValidatorFor(validateableType = ReportDocumentNumberCounter.class)
public class ReportDocumentNumberCounterValidator extends BaseCounterValidator<ReportDocumentNumberCounter> {
}
