/*
 * Concrete trade-operation accumulation row stored under discriminator value
 * SumTradeOperationAccumulation. It adds no fields and implements HasSum typed to itself.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasSum;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("SumTradeOperationAccumulation")
@Data
@EqualsAndHashCode(callSuper = true)
public class SumTradeOperationAccumulation
        extends BaseTradeOperationAccumulation
        implements HasSum<SumTradeOperationAccumulation>
{
}
