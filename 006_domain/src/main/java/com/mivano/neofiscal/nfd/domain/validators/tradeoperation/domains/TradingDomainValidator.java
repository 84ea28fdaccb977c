/*
 * Declares the trading domain validator with no rules of its own, so it inherits everything from
 * BaseDomainValidator.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.domains;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.TradingDomain;

@ValidatorFor(validateableType = TradingDomain.class)
public class TradingDomainValidator extends BaseDomainValidator<TradingDomain> {

}
