/*
 * ValidatorFor ties ShiftNumberCounter to this validator, which inherits everything from
 * BaseCounterValidator and declares nothing itself.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.counters;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.ShiftNumberCounter;

@ValidatorFor(validateableType = ShiftNumberCounter.class)
public class ShiftNumberCounterValidator extends BaseCounterValidator<ShiftNumberCounter> {
}
