/*
 * Persists a document's barcode entry as the BarcodeDocumentEntry subtype of BaseDocumentEntry,
 * holding barcode text and its BarcodeType behind the BarcodeEntry interface.
 */
package com.mivano.neofiscal.nfd.domain.entities.documents.entries;

import com.mivano.neofiscal.nfd.domain.entities.documententries.BarcodeEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("BarcodeDocumentEntry")
public class BarcodeDocumentEntry extends BaseDocumentEntry implements BarcodeEntry {

    @Column(name = "barcodeData")
    private String data;

    /**
     * Saved by constant name, so renaming a BarcodeType constant stops existing rows from loading.
     */
    @Enumerated(EnumType.STRING)
    private BarcodeType type;
}
