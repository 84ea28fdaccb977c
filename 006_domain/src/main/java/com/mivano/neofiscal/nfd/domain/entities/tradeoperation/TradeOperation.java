/*
 * JPA entity for one trade operation, stored in the tradeOperation table and exposing its sum and
 * taxes through HasTaxes. Items, taxes and payments hold the link on their own side through a
 * tradeOperation field. Saving or deleting an operation cascades to those lists and to the domain,
 * general modifier and parent ticket, but not to the operator or the document.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.BaseDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.BaseItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.GeneralModifier;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.GeneralTax;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@Entity
@Table(name = "tradeOperation")
public class TradeOperation extends BaseDataObject implements HasTaxes {
    @Enumerated(EnumType.STRING)
    private TradeOperationType type;

    private OffsetDateTime openingDateTime;
    private OffsetDateTime closingDateTime;

    @OneToOne(cascade = CascadeType.ALL)
    private BaseDomain domain;

    /**
     * With mappedBy, the foreign key lives on BaseItem, so each item's tradeOperation must be set
     * for the link to persist; adding it to this list alone is not enough. The same holds for
     * taxes and payments.
     */
    @OneToMany(mappedBy = "tradeOperation", cascade = CascadeType.ALL)
    private List<BaseItem> items = new ArrayList<>();

    @OneToOne(cascade = CascadeType.ALL)
    private GeneralModifier modifier;

    @OneToMany(mappedBy = "tradeOperation", cascade = CascadeType.ALL)
    private List<GeneralTax> taxes = new ArrayList<>();

    @OneToMany(mappedBy = "tradeOperation", cascade = CascadeType.ALL)
    private List<Payment> payments = new ArrayList<>();

    private String text;

    /**
     * These sums start at zero rather than null, unlike cashTakenSum, which stays null until set.
     */
    private BigDecimal sum = BigDecimal.ZERO;
    private BigDecimal totalSum = BigDecimal.ZERO;

    /**
     * There is no cascade here or on document, so the operator and document must already be
     * persisted or be saved separately.
     */
    @ManyToOne
    private Operator operator;

    @OneToOne
    private TradeOperationDocument document;

    @OneToOne(cascade = CascadeType.ALL)
    private ParentTicket parentTicket;

    private BigDecimal cashTakenSum;
    private BigDecimal cashChangeSum = BigDecimal.ZERO;

    private String customerEmail;
    private String customerPhone;
    private String customerBIN;

    private String tag;
}
