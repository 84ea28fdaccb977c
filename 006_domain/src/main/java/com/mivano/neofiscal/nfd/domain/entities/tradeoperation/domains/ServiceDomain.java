/*
 * Marks the service domain, row tag ServiceDomain; its accountNumber takes the same default column
 * as HotelsDomain's field of that name in the single table.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("ServiceDomain")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ServiceDomain extends BaseDomain {

    private String accountNumber;
}
