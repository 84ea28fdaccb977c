/*
 * Concrete trade-operation accumulation row stored under discriminator value
 * TotalSumTradeOperationAccumulation. It adds no fields beyond the inherited sum and implements
 * HasSum typed to itself.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasSum;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("TotalSumTradeOperationAccumulation")
@Data
@EqualsAndHashCode(callSuper = true)
public class TotalSumTradeOperationAccumulation
        extends BaseTradeOperationAccumulation
        implements HasSum<TotalSumTradeOperationAccumulation>
{
}
