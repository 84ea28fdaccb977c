/*
 * Counts money placement documents per MoneyPlacementType, stored in the counter table under its
 * own discriminator value.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.counters;

import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

//Регистры ведущие счётчики количества документов внесения/выплаты
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("MoneyPlacementDocumentCounter")
public class MoneyPlacementDocumentCounter extends BaseCounter {

    /**
     * Stored by constant name, so renaming a MoneyPlacementType constant breaks loading existing
     * rows; Lombok names the accessors getType and setType.
     */
    @Enumerated(EnumType.STRING)
    private MoneyPlacementType Type;
}
