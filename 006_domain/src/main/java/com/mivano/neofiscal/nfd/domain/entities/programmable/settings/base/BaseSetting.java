/*
 * Roots the setting hierarchy in one setting table: every subclass row sits there, told apart by
 * the discriminator column, whose 50 characters bound each subclass's DiscriminatorValue.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable.settings.base;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "discriminator", length = 50)
@Table(name = "setting")
public abstract class BaseSetting extends BaseDataObject {
}
