/*
 * Roots trade operation domains in one tradeOperationDomain table, each subclass row marked in the
 * discriminator column of up to 50 characters; this class declares no fields itself.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "tradeOperationDomain")
@Inheritance(strategy= InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "discriminator",length = 50)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public abstract class BaseDomain extends BaseDataObject {
}
