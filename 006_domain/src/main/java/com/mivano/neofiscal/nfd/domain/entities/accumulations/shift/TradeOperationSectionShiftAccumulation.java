/*
 * Stores a per-shift count of trade operations for one section and one operation type as a JPA
 * entity, told apart from other shift accumulations by its discriminator value; Lombok's equals
 * also compares inherited fields.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.SectionAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@Entity
@DiscriminatorValue("TradeOperationSectionShiftAccumulation")
public class TradeOperationSectionShiftAccumulation extends BaseShiftAccumulation implements SectionAccumulation<TradeOperationSectionShiftAccumulation> {
    /**
     * Many-to-one, so many accumulation rows can point at the same Section.
     */
    @ManyToOne
    private Section section;
    /**
     * Saved by constant name, so renaming a constant breaks stored rows.
     */
    @Enumerated(EnumType.STRING)
    private TradeOperationType tradeOperationType;
    private long count;
}
