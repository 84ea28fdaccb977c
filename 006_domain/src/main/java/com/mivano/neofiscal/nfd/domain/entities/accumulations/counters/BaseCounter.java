/*
 * Root of the stored counters: every subclass row goes in table counter, told apart by the
 * discriminator column, and value rises or falls through the Counter defaults.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.counters;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

//Модель хранения регистров счётчиков
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "counter")
@DiscriminatorColumn(name = "discriminator", length = 50)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public abstract class BaseCounter extends BaseDataObject implements Counter {

    /**
     * Primitive, so a new counter starts at 0.
     */
    private long value;
}
