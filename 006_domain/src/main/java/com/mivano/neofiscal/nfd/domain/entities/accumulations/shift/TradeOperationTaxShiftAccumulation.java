/*
 * Stores per-shift turnover for one tax group and one trade operation type as a JPA entity picked
 * out by its discriminator value, keeping the amount both with and without tax.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.TaxAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.OneToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@Entity
@DiscriminatorValue("TradeOperationTaxShiftAccumulation")
public class TradeOperationTaxShiftAccumulation extends BaseShiftAccumulation implements TaxAccumulation<TradeOperationTaxShiftAccumulation> {
    /**
     * Mapped one-to-one, unlike the section accumulation's many-to-one link.
     */
    @OneToOne
    private TaxGroup taxGroup;
    @Enumerated(EnumType.STRING)
    private TradeOperationType tradeOperationType;
    /**
     * Both amounts start at BigDecimal.ZERO, so a new instance holds zero, not null.
     */
    private BigDecimal turnover = BigDecimal.ZERO;
    private BigDecimal turnoverWithoutTax = BigDecimal.ZERO;
}
