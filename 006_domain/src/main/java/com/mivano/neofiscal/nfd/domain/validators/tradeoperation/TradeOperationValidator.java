/*
 * Declares the validator for trade operations with no checks of its own, so its validation is
 * exactly what BaseDataObjectValidator provides.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

@ValidatorFor(validateableType = TradeOperation.class)
public class TradeOperationValidator extends BaseDataObjectValidator<TradeOperation> {

}
