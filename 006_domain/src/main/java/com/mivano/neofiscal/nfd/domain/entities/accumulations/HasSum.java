/*
 * Same read-add-write mixin as for counts, but for a BigDecimal sum; getSum must be non-null or
 * add throws NullPointerException.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations;

import java.math.BigDecimal;

public interface HasSum<T> {

    BigDecimal getSum();

    void setSum(BigDecimal sum);

    default T addSum(BigDecimal sum) {
        this.setSum(this.getSum().add(sum));
        return (T) this;
    }

    /**
     * Negates the argument and delegates to addSum, so a null argument also throws.
     */
    default T subtractSum(BigDecimal sum) {
        this.addSum(sum.negate());
        return (T) this;
    }
}
