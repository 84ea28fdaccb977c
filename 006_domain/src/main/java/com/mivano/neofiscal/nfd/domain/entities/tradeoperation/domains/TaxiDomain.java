/*
 * Adds a car number, a current fee and an order flag to the fields inherited from BaseDomain,
 * stored under the discriminator value TaxiDomain.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("TaxiDomain")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class TaxiDomain extends BaseDomain {

    private String carNumber;

    private BigDecimal currentFee = BigDecimal.ZERO;

    /**
     * Lombok names the accessors for this boolean isOrder() and setOrder(), not getIsOrder().
     */
    private boolean isOrder;
}
