/*
 * Marks the parking domain, row tag ParkingDomain, with start and end moments as OffsetDateTime
 * values; the class sets no rule between them.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains;

import java.time.OffsetDateTime;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("ParkingDomain")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ParkingDomain extends BaseDomain {

    private OffsetDateTime startDateTime;

    private OffsetDateTime endDateTime;
}
