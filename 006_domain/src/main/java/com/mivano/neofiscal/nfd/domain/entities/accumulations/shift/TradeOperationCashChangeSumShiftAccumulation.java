/*
 * Shift register keeping only a sum per TradeOperationType, with no count; the sum accessors are
 * inherited from BaseShiftAccumulation since none are declared here.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasSum;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("TradeOperationCashChangeSumShiftAccumulation")
public class TradeOperationCashChangeSumShiftAccumulation extends BaseShiftAccumulation implements HasSum<TradeOperationCashChangeSumShiftAccumulation> {

    /**
     * Saved as the constant name, so renaming a TradeOperationType constant breaks loading old
     * rows.
     */
    @Enumerated(EnumType.STRING)
    private TradeOperationType tradeOperationType;
}
