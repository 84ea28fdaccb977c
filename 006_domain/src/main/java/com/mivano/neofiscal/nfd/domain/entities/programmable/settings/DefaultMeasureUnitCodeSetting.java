/*
 * Stores the default measure unit code as a setting row tagged DefaultMeasureUnitCodeSetting, with
 * its text in the stringValue column that TaxApplicationModeSetting's value also maps to.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable.settings;

import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.base.BaseSetting;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@Entity
@DiscriminatorValue("DefaultMeasureUnitCodeSetting")
public class DefaultMeasureUnitCodeSetting extends BaseSetting {

    @Column(name = "stringValue")
    private String value;
}
