/*
 * Abstract root of trade-operation accumulation entities. All subclasses share the single
 * tradeOperationAccumulation table, and a discriminator column of up to 50 characters names each
 * row's subclass. It adds a sum to the inherited id.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "tradeOperationAccumulation")
@DiscriminatorColumn(name = "discriminator", length = 50)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class BaseTradeOperationAccumulation
        extends BaseDataObject
{

    private BigDecimal sum;
}
