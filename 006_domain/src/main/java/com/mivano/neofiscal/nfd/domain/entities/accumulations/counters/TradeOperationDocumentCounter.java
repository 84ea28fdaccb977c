/*
 * Counter entity in the BaseCounter hierarchy, stored under discriminator value
 * TradeOperationDocumentCounter and distinguished by a TradeOperationType. Lombok equality also
 * includes the inherited fields.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.counters;

import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

//Регистры ведущие счётчики количества документов торговых операций
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("TradeOperationDocumentCounter")
public class TradeOperationDocumentCounter extends BaseCounter {

    /**
     * Stored as the constant name, so renaming a TradeOperationType constant no longer matches
     * existing rows.
     */
    @Enumerated(EnumType.STRING)
    private TradeOperationType type;
}
