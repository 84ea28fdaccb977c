/*
 * Abstract JPA base for entries attached to a document; every subclass shares the single
 * documentEntry table and is told apart by a discriminator column of up to 50 characters.
 */
package com.mivano.neofiscal.nfd.domain.entities.documents.entries;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Data
@EqualsAndHashCode(callSuper = true, exclude = "document")
@ToString(exclude = "document")
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Table(name = "documentEntry")
@DiscriminatorColumn(name="discriminator", length = 50)
public abstract class BaseDocumentEntry extends BaseDataObject {

    /**
     * Many entries point to one document; this link is left out of equals, hashCode and toString,
     * so those methods neither compare nor print the owning document.
     */
    @ManyToOne
    private BaseDocument document;
}
