/*
 * A tax row tied directly to a trade operation rather than to an entry, stored in the shared tax
 * table under the discriminator value GeneralTax.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("GeneralTax")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class GeneralTax extends BaseTax {

    @ManyToOne
    private TradeOperation tradeOperation;
}
