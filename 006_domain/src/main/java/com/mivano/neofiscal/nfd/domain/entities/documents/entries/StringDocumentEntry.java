/*
 * Document entry holding a line of text with a font type and a placeholder flag; its rows carry
 * the discriminator value StringDocumentEntry in the shared entry table.
 */
package com.mivano.neofiscal.nfd.domain.entities.documents.entries;

import com.mivano.neofiscal.nfd.domain.entities.documententries.StringEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;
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
@DiscriminatorValue("StringDocumentEntry")
public class StringDocumentEntry extends BaseDocumentEntry implements StringEntry {

    @Column(name = "stringData")
    private String data;

    /**
     * Stored as the constant's name, so renaming a FontType constant leaves existing rows
     * unreadable.
     */
    @Enumerated(EnumType.STRING)
    private FontType fontType;

    private boolean hasPlaceholder;
}
