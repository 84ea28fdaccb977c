/*
 * Document entity in the BaseDocument hierarchy, stored under discriminator value ReportDocument,
 * that adds a report type.
 */
package com.mivano.neofiscal.nfd.domain.entities.documents;

import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("ReportDocument")
@Data
@EqualsAndHashCode(callSuper = true)
public class ReportDocument
        extends BaseDocument
{

    /**
     * Persisted by constant name, so renaming a ReportType constant no longer matches stored rows.
     */
    @Enumerated(EnumType.STRING)
    private ReportType type;
}
