/*
 * Persists a tax group in the taxGroup table: a number, a one-character short name, a rate and two
 * enum kinds, each enum stored by constant name.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxationType;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@Entity
@Table(name = "taxGroup")
public class TaxGroup extends BaseDataObject {

    private int number;

    private char shortName;

    /**
     * Equality uses BigDecimal.equals, which counts scale, so groups holding 12.0 and 12.00
     * compare unequal.
     */
    private BigDecimal percent;

    @Enumerated(EnumType.STRING)
    private TaxType type;

    @Enumerated(EnumType.STRING)
    private TaxationType taxationType;
}
