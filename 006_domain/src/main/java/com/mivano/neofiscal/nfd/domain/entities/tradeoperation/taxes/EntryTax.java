/*
 * A tax row tied to a single entry, stored under the discriminator value EntryTax; its entry field
 * is the owning side of BaseEntry.taxes.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.BaseEntry;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("EntryTax")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class EntryTax extends BaseTax {

    /**
     * Holds the foreign key that the inverse list BaseEntry.taxes is read from.
     */
    @ManyToOne
    private BaseEntry entry;
}
