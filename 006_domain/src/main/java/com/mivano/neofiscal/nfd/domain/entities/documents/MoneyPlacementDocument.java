/*
 * Document subclass stored in the shared document table under the discriminator
 * MoneyPlacementDocument, adding a placement type and a number.
 */
package com.mivano.neofiscal.nfd.domain.entities.documents;

import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("MoneyPlacementDocument")
@Data
@EqualsAndHashCode(callSuper = true)
public class MoneyPlacementDocument
        extends BaseDocument
{

    /**
     * Saved by constant name, so renaming a MoneyPlacementType constant breaks existing rows.
     */
    @Enumerated(EnumType.STRING)
    private MoneyPlacementType type;

    private long number;
}
