/*
 * Persists a commodity line, tagged CommodityItem under BaseItem, with code, price, quantity, its
 * Section and text identifiers such as barcode, excise stamp and measure unit code.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries;

import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.OneToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@DiscriminatorValue("CommodityItem")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class CommodityItem extends BaseItem {

    private Long code;

    private BigDecimal price;

    private BigDecimal quantity;

    /**
     * With no mappedBy this is the owning side, so the item row holds the reference to its
     * Section.
     */
    @OneToOne
    private Section section;

    private String exciseStamp;

    private String physicalLabel;

    private String productId;

    private String barcode;

    private String ntin;

    private String measureUnitCode;
}
