/*
 * Stores a per-shift total for one trade operation type that carries both a sum, through HasSum,
 * and an operation count, through HasCount, as a JPA entity marked by its discriminator value.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasCount;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasSum;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@Entity
@DiscriminatorValue("TradeOperationTotalShiftAccumulation")
public class TradeOperationTotalShiftAccumulation extends BaseShiftAccumulation implements HasSum<TradeOperationTotalShiftAccumulation>, HasCount<TradeOperationTotalShiftAccumulation> {
    /**
     * Saved by constant name.
     */
    @Enumerated(EnumType.STRING)
    private TradeOperationType tradeOperationType;
    /**
     * A primitive long, so a new instance counts from 0 and never holds null.
     */
    private long count;
}
