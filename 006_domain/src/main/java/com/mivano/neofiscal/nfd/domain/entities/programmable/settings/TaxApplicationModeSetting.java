/*
 * Stores the tax application mode as a setting row tagged TaxApplicationModeSetting, reusing the
 * stringValue column.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable.settings;

import com.mivano.neofiscal.nfd.domain.entities.enums.TaxApplicationMode;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.base.BaseSetting;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@Entity
@DiscriminatorValue("TaxApplicationModeSetting")
public class TaxApplicationModeSetting extends BaseSetting {

    /**
     * The constant's name is written as text, so renaming a TaxApplicationMode constant stops
     * saved rows from loading.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "stringValue")
    private TaxApplicationMode value;
}
