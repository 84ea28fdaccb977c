/*
 * JPA entity for the synchronizationQueue table, pairing an entry type with one BaseDocument and a
 * signed XML string.
 */
package com.mivano.neofiscal.nfd.domain.entities;

import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.SynchronizationQueueType;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "synchronizationQueue")
@Data
public class SynchronizationQueue extends BaseDataObject {

    @Enumerated(EnumType.STRING)
    private SynchronizationQueueType type;

    /**
     * OneToOne fetches eagerly by default, and with no cascade the document must already be
     * persisted before this entry is saved.
     */
    @OneToOne
    private BaseDocument document;

    private String signedXml;

}
