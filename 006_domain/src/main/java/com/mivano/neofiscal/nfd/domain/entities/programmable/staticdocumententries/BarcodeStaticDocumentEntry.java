/*
 * Persists a barcode entry of a static document as the BarcodeStaticDocumentEntry subtype of
 * BaseStaticDocumentEntry, with the same barcodeData column and BarcodeEntry interface as
 * BarcodeDocumentEntry.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries;

import com.mivano.neofiscal.nfd.domain.entities.documententries.BarcodeEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;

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
@DiscriminatorValue("BarcodeStaticDocumentEntry")
public class BarcodeStaticDocumentEntry extends BaseStaticDocumentEntry implements BarcodeEntry {

	@Column(name = "barcodeData")
	private String data;

	/**
	 * Kept as the constant's name, so reordering BarcodeType constants leaves rows readable but
	 * renaming them does not.
	 */
	@Enumerated(EnumType.STRING)
	private BarcodeType type;
}
