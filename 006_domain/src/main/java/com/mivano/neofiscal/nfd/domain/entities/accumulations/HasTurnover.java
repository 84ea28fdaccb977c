/*
 * Mixin for a BigDecimal turnover: subtracting adds the negated amount, and add keeps the larger
 * scale, so 10.5 plus 2.25 stores 12.75.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations;

import java.math.BigDecimal;

public interface HasTurnover<T> {

    BigDecimal getTurnover();

    void setTurnover(BigDecimal sum);

    default T addTurnover(BigDecimal sum) {
        this.setTurnover(this.getTurnover().add(sum));
        return (T) this;
    }

    default T subtractTurnover(BigDecimal sum) {
        return this.addTurnover(sum.negate());
    }
}
