/*
 * Persistent row of the tradeOperationParentTicket table holding a parent ticket's rnm, ofdNumber,
 * operation time, total sum and offline flag; Lombok equality also compares inherited fields.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "tradeOperationParentTicket")
@Data
@EqualsAndHashCode(callSuper = true)
public class ParentTicket extends BaseDataObject {

  private String rnm;
  private String ofdNumber;
  private OffsetDateTime operationDateTime;
  private BigDecimal totalSum;
  /**
   * Lombok names this boolean's accessors isRegisteredInOffline() and setRegisteredInOffline(),
   * dropping the field's "is" prefix.
   */
  private boolean isRegisteredInOffline;
}
