/*
 * Shift register for modifiers, keyed by both ModifierType and TradeOperationType, so each pair
 * gets its own row with a count and an inherited sum.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.ModifierAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

//Клас сменных накоплений скидок надбавок
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("TradeOperationModifierShiftAccumulation")
public class TradeOperationModifierShiftAccumulation extends BaseShiftAccumulation implements ModifierAccumulation<TradeOperationModifierShiftAccumulation> {

    @Enumerated(EnumType.STRING)
    private ModifierType type;

    @Enumerated(EnumType.STRING)
    private TradeOperationType tradeOperationType;

    /**
     * The Lombok accessors back the HasCount half of ModifierAccumulation; the field starts at 0,
     * so two addCount(2) calls give 4.
     */
    private long count;
}
