/*
 * Stores one on/off setting as a row tagged PrintAdvertisingSetting; the boxed Boolean in
 * booleanValue can also be null, a third state beside true and false.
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
@DiscriminatorValue("PrintAdvertisingSetting")
public class PrintAdvertisingSetting extends BaseSetting {

    @Column(name = "booleanValue")
    private Boolean value;
}
