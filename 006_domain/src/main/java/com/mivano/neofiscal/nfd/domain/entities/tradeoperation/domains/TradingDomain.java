/*
 * Marks the trading domain with the TradingDomain tag only; it adds no fields, so its row holds
 * just inherited data.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("TradingDomain")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class TradingDomain extends BaseDomain {
}
