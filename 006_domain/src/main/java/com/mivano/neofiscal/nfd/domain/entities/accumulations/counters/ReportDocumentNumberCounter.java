/*
 * Counter entity in the BaseCounter hierarchy, stored under discriminator value
 * ReportDocumentNumberCounter and distinguished by a ReportType. Its equality also compares the
 * inherited fields.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.counters;

import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

//Регистры ведущие счётчики номеров отчётов
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("ReportDocumentNumberCounter")
public class ReportDocumentNumberCounter extends BaseCounter {

    /**
     * Stored as the constant name, so renaming a ReportType constant no longer matches existing
     * rows.
     */
    @Enumerated(EnumType.STRING)
    private ReportType type;
}
