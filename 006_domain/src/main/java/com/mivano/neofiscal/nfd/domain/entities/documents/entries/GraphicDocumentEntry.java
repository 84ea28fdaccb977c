/*
 * Persists a document's graphic entry as raw bytes in the graphicData column, tagged
 * GraphicDocumentEntry among the BaseDocumentEntry subtypes.
 */
package com.mivano.neofiscal.nfd.domain.entities.documents.entries;

import com.mivano.neofiscal.nfd.domain.entities.documententries.GraphicEntry;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("GraphicDocumentEntry")
public class GraphicDocumentEntry extends BaseDocumentEntry implements GraphicEntry {

    /**
     * Lombok's generated equals and hashCode compare this array by content, not by reference.
     */
    @Column(name = "graphicData")
    private byte[] data;
}
