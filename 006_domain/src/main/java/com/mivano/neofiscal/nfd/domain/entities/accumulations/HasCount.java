/*
 * Lets an entity with a long count adjust it and return itself, so implementers should pass their
 * own class as T.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations;

public interface HasCount< T> {

    long getCount();

    void setCount(long count);

    /**
     * Reads, adds and writes back: a count of 5 plus 3 stores 8; negative results and long
     * overflow are not checked.
     */
    default T addCount(long count) {
        this.setCount(this.getCount() + count);
        return (T) this;
    }

    default T subtractCount(long count) {
        return this.addCount(-count);
    }

    default T incrementCount() {
        return this.addCount(1);
    }

    default T decrementCount() {
        return this.addCount(-1);
    }
}
