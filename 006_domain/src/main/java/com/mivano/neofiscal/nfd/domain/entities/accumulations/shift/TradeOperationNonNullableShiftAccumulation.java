/*
 * Shift register of sums that the type names non-nullable, one per NonNullableType and
 * TradeOperationType pair; it carries a sum through HasSum but no count.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasSum;
import com.mivano.neofiscal.nfd.domain.entities.enums.NonNullableType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

//Класс регистров сменных накоплений не обнуляемых сумм
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("TradeOperationNonNullableShiftAccumulation")
public class TradeOperationNonNullableShiftAccumulation extends BaseShiftAccumulation implements HasSum<TradeOperationNonNullableShiftAccumulation> {

    /**
     * Both enums are persisted by name, so renaming constants of either breaks existing rows,
     * while reordering them does not.
     */
    @Enumerated(EnumType.STRING)
    private NonNullableType type;

    @Enumerated(EnumType.STRING)
    private TradeOperationType tradeOperationType;
}
