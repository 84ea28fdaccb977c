/*
 * Applies only the inherited checks on presence and decimal places; it adds no sign rule, so this
 * class does not reject a negative revenue sum.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.shift;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.RevenueShiftAccumulation;

@ValidatorFor(validateableType = RevenueShiftAccumulation.class)
public class RevenueShiftAccumulationValidator extends BaseShiftAccumulationValidator<RevenueShiftAccumulation> {

}
