/*
 * Binds a validator to ParentTicket via @ValidatorFor; its body is empty, so ParentTicket gets
 * only the checks inherited from BaseDataObjectValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.ParentTicket;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

@ValidatorFor(validateableType = ParentTicket.class)
public class ParentTicketValidator extends BaseDataObjectValidator<ParentTicket> {
}
