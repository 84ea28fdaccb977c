/*
 * Adds fuel-card correction details (a correction number, a correction sum and a card number) to
 * the fields inherited from BaseDomain, stored under the discriminator value GasOilDomain.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("GasOilDomain")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class GasOilDomain extends BaseDomain {

    private String correctionNumber;

    /**
     * Starts at zero, so a new instance has a usable amount before any value is set.
     */
    private BigDecimal correctionSum = BigDecimal.ZERO;

    private String cardNumber;
}
