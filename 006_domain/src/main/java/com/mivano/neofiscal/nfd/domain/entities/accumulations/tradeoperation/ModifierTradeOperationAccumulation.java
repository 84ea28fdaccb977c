/*
 * JPA entity kept under the discriminator value ModifierTradeOperationAccumulation in the
 * BaseTradeOperationAccumulation hierarchy, holding a modifier type and its count; Lombok
 * generates the accessors, and equality includes the superclass fields.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.ModifierAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("ModifierTradeOperationAccumulation")
@Data
@EqualsAndHashCode(callSuper = true)
public class ModifierTradeOperationAccumulation
        extends BaseTradeOperationAccumulation
        implements ModifierAccumulation<ModifierTradeOperationAccumulation>
{

    /**
     * Stored as the constant's name, so renaming a ModifierType constant breaks rows already
     * saved, while reordering constants does not.
     */
    @Enumerated(EnumType.STRING)
    private ModifierType type;

    /**
     * Primitive, so a new instance starts at zero.
     */
    private long count;
}
