/*
 * Abstract JPA base entity for static document entries, each with an enum location and a number.
 * All subclasses share the single staticDocumentEntry table, and a discriminator column of up to
 * 50 characters tells the subclasses apart.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.enums.StaticDocumentEntryLocation;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
@Table(name = "staticDocumentEntry")
public abstract class BaseStaticDocumentEntry extends BaseDataObject {
	/**
	 * The location is stored as the constant's name, so renaming a constant leaves existing rows
	 * unreadable.
	 */
	@Enumerated(EnumType.STRING)
	private StaticDocumentEntryLocation location;
	private int number;
}
