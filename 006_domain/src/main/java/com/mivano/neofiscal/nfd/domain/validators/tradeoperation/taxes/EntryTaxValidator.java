/*
 * ValidatorFor binds EntryTax to this validator; declaring nothing, it runs only what
 * BaseDataObjectValidator provides.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.taxes;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.EntryTax;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

@ValidatorFor(validateableType = EntryTax.class)
public class EntryTaxValidator extends BaseDataObjectValidator<EntryTax> {
}
