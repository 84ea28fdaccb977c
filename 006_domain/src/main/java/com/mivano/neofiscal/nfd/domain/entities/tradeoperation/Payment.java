/*
 * Persists one payment of a trade operation in tradeOperationPayment: a PaymentType, a sum, and a
 * many-to-one link to the owning TradeOperation.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Leaving tradeOperation out of equals and hashCode means payments compare by type, sum and
 * inherited fields, without walking into the operation.
 */
@Entity
@Table(name = "tradeOperationPayment")
@Data
@EqualsAndHashCode(callSuper = true, exclude = "tradeOperation")
@ToString
public class Payment extends BaseDataObject {

    @Enumerated(EnumType.STRING)
    private PaymentType type;

    private BigDecimal sum;

    @ManyToOne
    private TradeOperation tradeOperation;
}
