/*
 * Gives one type through which a sum and its taxes are read; TradeOperation implements it.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.BaseTax;

import java.math.BigDecimal;
import java.util.List;

public interface HasTaxes {
    BigDecimal getSum();

    List<? extends BaseTax> getTaxes();
}
