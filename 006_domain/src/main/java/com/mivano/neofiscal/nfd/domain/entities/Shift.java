/*
 * JPA entity for the shift table, storing a shift number and its opening and closing timestamps
 * with offset.
 */
package com.mivano.neofiscal.nfd.domain.entities;

import java.time.OffsetDateTime;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "shift")
@Data
public class Shift extends BaseDataObject {

    /**
     * Primitive long, so an unset number reads as zero rather than null.
     */
    private long number;

    private OffsetDateTime openingDateTime;

    private OffsetDateTime closingDateTime;

}
