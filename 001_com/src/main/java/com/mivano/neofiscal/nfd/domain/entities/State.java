/*
 * JPA entity for the "state" table holding a mode, a connection mode, when that connection mode
 * changed and a last timestamp; Lombok generates accessors, and equals/hashCode also include the
 * inherited BaseDataObject fields.
 */
package com.mivano.neofiscal.nfd.domain.entities;

import com.mivano.neofiscal.nfd.domain.entities.enums.ConnectionMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;

import java.time.OffsetDateTime;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "state")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class State extends BaseDataObject {
   /**
    * Stored as the constant name, so renaming a Mode constant breaks existing rows.
    */
   @Enumerated(EnumType.STRING)
   private Mode mode;

   @Enumerated(EnumType.STRING)
   private ConnectionMode connectionMode;

   private OffsetDateTime connectionModeChangedDateTime;

   private OffsetDateTime lastDateTime;

}
