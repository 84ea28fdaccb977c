/*
 * Per TaxGroup, keeps a sum plus turnover with and without tax; it has no count.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations;

import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;

public interface TaxAccumulation<T> extends HasSum<T>, HasTurnover<T>, HasTurnoverWithoutTax<T> {

    TaxGroup getTaxGroup();

    void setTaxGroup(TaxGroup taxGroup);
}
