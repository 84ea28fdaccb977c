/*
 * Root of the entry hierarchy: every subclass shares the tradeOperationEntry table, with a
 * 50-character discriminator column telling the rows apart. Each entry carries a sum, a name and
 * its own tax rows. The tax link is owned by EntryTax.entry, so both sides must be set when a tax
 * is attached.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.HasTaxes;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.EntryTax;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "tradeOperationEntry")
@Inheritance(strategy= InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "discriminator",length = 50)
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public abstract class BaseEntry extends BaseDataObject implements HasTaxes {

    /**
     * Defaults to zero so new entries never hold a null sum.
     */
    private BigDecimal sum = BigDecimal.ZERO;

    private String name;

    /**
     * Because of mappedBy, adding a tax only to this list writes no foreign key; EntryTax.entry
     * must also be set. CascadeType.ALL persists and removes the taxes along with their entry.
     */
    @OneToMany(mappedBy = "entry", cascade = CascadeType.ALL)
    private List<EntryTax> taxes = new ArrayList<>();

}
