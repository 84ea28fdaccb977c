/*
 * Binds BaseCounterValidator's checks to ContinuousDocumentNumberCounter through ValidatorFor;
 * with an empty body it adds nothing beyond the inherited checks.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.counters;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.ContinuousDocumentNumberCounter;

@ValidatorFor(validateableType = ContinuousDocumentNumberCounter.class)
public class ContinuousDocumentNumberCounterValidator extends BaseCounterValidator<ContinuousDocumentNumberCounter> {
}
