/*
 * JPA entity kept under the discriminator value PaymentTradeOperationAccumulation in the
 * BaseTradeOperationAccumulation hierarchy, holding a payment type and its count; Lombok generates
 * accessors, and equality includes superclass fields.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.PaymentAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("PaymentTradeOperationAccumulation")
@Data
@EqualsAndHashCode(callSuper = true)
public class PaymentTradeOperationAccumulation
        extends BaseTradeOperationAccumulation
        implements PaymentAccumulation<PaymentTradeOperationAccumulation>
{

    /**
     * Saved by constant name, so renaming a PaymentType constant breaks existing rows.
     */
    @Enumerated(EnumType.STRING)
    private PaymentType type;

    /**
     * Primitive, so it starts at zero.
     */
    private long count;

}
