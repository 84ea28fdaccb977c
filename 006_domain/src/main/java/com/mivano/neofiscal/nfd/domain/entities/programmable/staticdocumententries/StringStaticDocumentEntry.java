/*
 * Persists a static text entry as the StringStaticDocumentEntry subtype of
 * BaseStaticDocumentEntry, with its text in stringData and a FontType for the StringEntry
 * interface.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries;

import com.mivano.neofiscal.nfd.domain.entities.documententries.StringEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@Entity
@DiscriminatorValue("StringStaticDocumentEntry")
public class StringStaticDocumentEntry extends BaseStaticDocumentEntry implements StringEntry {

	@Column(name = "stringData")
	private String data;

	/**
	 * Saved by constant name, so FontType constants can be reordered but renaming one breaks
	 * existing rows.
	 */
	@Enumerated(EnumType.STRING)
	private FontType fontType;
}
