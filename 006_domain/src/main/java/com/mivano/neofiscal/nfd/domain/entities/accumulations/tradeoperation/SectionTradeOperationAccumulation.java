/*
 * JPA entity kept under the discriminator value SectionTradeOperationAccumulation, linking one
 * Section to a count; Lombok generates accessors, and equality includes superclass fields.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.SectionAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.OneToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("SectionTradeOperationAccumulation")
@Data
@EqualsAndHashCode(callSuper = true)
public class SectionTradeOperationAccumulation
        extends BaseTradeOperationAccumulation
        implements SectionAccumulation<SectionTradeOperationAccumulation>
{

    /**
     * Owning side of the link, so the foreign key to the Section sits in this entity's row.
     */
    @OneToOne
    private Section section;

    /**
     * Primitive, so it starts at zero.
     */
    private long count;
}
