/*
 * Persists a modifier entry, tagged GeneralModifier, under BaseEntry rather than BaseItem,
 * exposing its ModifierType through the Modifier interface.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries;

import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Modifier;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("GeneralModifier")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class GeneralModifier extends BaseEntry implements Modifier {

    /**
     * Stored by name: reordering ModifierType constants leaves rows readable, renaming them does
     * not.
     */
    @Enumerated(EnumType.STRING)
    private ModifierType type;
}
