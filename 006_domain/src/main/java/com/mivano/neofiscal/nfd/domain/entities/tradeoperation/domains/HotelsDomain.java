/*
 * Marks a trade operation's domain as hotels, row tag HotelsDomain, carrying an account number as
 * text.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("HotelsDomain")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class HotelsDomain extends BaseDomain {

    private String accountNumber;
}
