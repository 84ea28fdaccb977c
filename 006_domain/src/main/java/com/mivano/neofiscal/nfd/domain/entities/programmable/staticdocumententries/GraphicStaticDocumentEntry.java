/*
 * Persists a static graphic entry as bytes in graphicData, tagged GraphicStaticDocumentEntry, with
 * the same layout as GraphicDocumentEntry behind the GraphicEntry interface.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries;

import com.mivano.neofiscal.nfd.domain.entities.documententries.GraphicEntry;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@Entity
@DiscriminatorValue("GraphicStaticDocumentEntry")
public class GraphicStaticDocumentEntry extends BaseStaticDocumentEntry implements GraphicEntry {

	/**
	 * Lombok's equality compares these bytes by content.
	 */
	@Column(name = "graphicData")
	private byte[] data;
}
