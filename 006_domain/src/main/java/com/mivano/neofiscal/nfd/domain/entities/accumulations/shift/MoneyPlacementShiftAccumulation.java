/*
 * Shift register for money placement documents: per MoneyPlacementType it keeps a count in its own
 * field and a sum whose accessors, not declared here, come from BaseShiftAccumulation.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasCount;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasSum;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

//Регистры сменных накоплений ведущие количества документов внесения/выплаты
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("MoneyPlacementShiftAccumulation")
public class MoneyPlacementShiftAccumulation extends BaseShiftAccumulation implements HasCount<MoneyPlacementShiftAccumulation>, HasSum<MoneyPlacementShiftAccumulation> {

    @Enumerated(EnumType.STRING)
    private MoneyPlacementType type;

    /**
     * The Lombok getCount and setCount satisfy HasCount, so incrementCount on a new entity gives
     * 1.
     */
    private long count;

}
