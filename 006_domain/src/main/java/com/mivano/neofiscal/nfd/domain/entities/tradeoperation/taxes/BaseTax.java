/*
 * Root of the tax hierarchy: subclasses share the tradeOperationTax table, split by a 50-character
 * discriminator column. Each tax row names a tax group and holds three amounts (the tax sum, the
 * turnover and the turnover without tax), all starting at zero.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "tradeOperationTax")
@Inheritance(strategy= InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "discriminator",length = 50)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public abstract class BaseTax extends BaseDataObject {

    /**
     * Each tax row refers to exactly one tax group.
     */
    @OneToOne
    private TaxGroup taxGroup;

    private BigDecimal sum = BigDecimal.ZERO;

    private BigDecimal turnover = BigDecimal.ZERO;

    private BigDecimal turnoverWithoutTax = BigDecimal.ZERO;

}
