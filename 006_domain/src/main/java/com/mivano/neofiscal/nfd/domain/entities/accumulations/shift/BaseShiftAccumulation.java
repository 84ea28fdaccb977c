/*
 * Abstract root of shift accumulation entities. All subclasses share the single shiftAccumulation
 * table, and a discriminator column of up to 50 characters identifies each row's subclass. It adds
 * a sum to the inherited id.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

//Модель хранения регистров сменных накоплений
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "shiftAccumulation")
@DiscriminatorColumn(name = "discriminator", length = 50)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public abstract class BaseShiftAccumulation extends BaseDataObject {

    private BigDecimal sum;
}
