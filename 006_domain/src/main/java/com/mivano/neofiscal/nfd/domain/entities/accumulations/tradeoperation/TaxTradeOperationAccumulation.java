/*
 * JPA entity kept under the discriminator value TaxTradeOperationAccumulation, pairing one
 * TaxGroup with two turnover totals, with and without tax; Lombok generates accessors, and
 * equality includes superclass fields.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.TaxAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.OneToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("TaxTradeOperationAccumulation")
@Data
@EqualsAndHashCode(callSuper = true)
public class TaxTradeOperationAccumulation
        extends BaseTradeOperationAccumulation
        implements TaxAccumulation<TaxTradeOperationAccumulation>
{

    /**
     * The foreign key to the TaxGroup lives in this entity's row.
     */
    @OneToOne
    private TaxGroup taxGroup;

    private BigDecimal turnover;

    private BigDecimal turnoverWithoutTax;

    /**
     * Both totals start at zero, not null, so a fresh instance can be added to with BigDecimal.add
     * without a null check.
     */
    public TaxTradeOperationAccumulation() {
        turnover = BigDecimal.ZERO;
        turnoverWithoutTax = BigDecimal.ZERO;
    }
}
