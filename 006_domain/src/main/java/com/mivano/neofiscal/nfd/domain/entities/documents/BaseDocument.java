/*
 * Abstract JPA root for stored documents: every subclass shares the single table document, told
 * apart by a discriminator column of at most 50 characters that each subclass fills through
 * @DiscriminatorValue. A document owns its entries, which point back through their document field;
 * the list loads eagerly and every persist, merge or delete cascades to it.
 */
package com.mivano.neofiscal.nfd.domain.entities.documents;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BaseDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "document")
@DiscriminatorColumn(length = 50, name = "discriminator")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class BaseDocument
        extends BaseDataObject
{

    /**
     * The entry side owns the link, so each entry added here must also have its document field
     * set; the cascade only saves it.
     */
    @OneToMany(mappedBy = "document", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private List<BaseDocumentEntry> entries;

    @ManyToOne
    private Operator operator;

    private boolean synchronizedWithFsc;

    private boolean synchronizedWithOfd;

    private OffsetDateTime dateTime;

    private long shiftNumber;

    /**
     * Converted to and from its column by the named Hibernate user type class.
     */
    @Type(type="com.mivano.neofiscal.nfd.domain.hibernate.usertypes.LocaleUserType")
    private Locale locale;

    private int width;

    /**
     * Starts with an empty list, so entries can be added before the document is saved.
     */
    public BaseDocument() {
        entries = new ArrayList<>();
    }
}
