/*
 * Registers, via ValidatorFor, a CommodityItem validator with an empty body, so only
 * BaseDataObjectValidator's inherited checks apply to it.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.entries;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

@ValidatorFor(validateableType = CommodityItem.class)
public class CommodityItemValidator extends BaseDataObjectValidator<CommodityItem> {
}
