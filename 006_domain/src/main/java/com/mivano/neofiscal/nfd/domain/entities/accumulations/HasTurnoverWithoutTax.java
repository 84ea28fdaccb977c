/*
 * Keeps a second BigDecimal turnover beside HasTurnover under distinct method names, so one entity
 * can implement both without clashing accessors.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations;

import java.math.BigDecimal;

public interface  HasTurnoverWithoutTax<T> {

     BigDecimal getTurnoverWithoutTax();

     void setTurnoverWithoutTax(BigDecimal sum);

     default T addTurnoverWithoutTax(BigDecimal sum) {
        this.setTurnoverWithoutTax(this.getTurnoverWithoutTax().add(sum));
        return (T) this;
    }

     default T subtractTurnoverWithoutTax(BigDecimal sum) {
        return this.addTurnoverWithoutTax(sum.negate());
    }
}
