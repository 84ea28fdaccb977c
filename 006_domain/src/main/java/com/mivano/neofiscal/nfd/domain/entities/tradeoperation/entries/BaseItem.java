/*
 * Abstract entry bound to a trade operation, kept in the same single table as the other entries;
 * it needs no discriminator value because it is never stored on its own.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public abstract class BaseItem extends BaseEntry {

    /**
     * Owning side of the link, stored as a foreign key in tradeOperationEntry.
     */
    @ManyToOne
    private TradeOperation tradeOperation;
}
