/*
 * Finds trade operation accumulation records in the repository, keyed by modifier type, payment
 * type, section id or tax group id, with no trade operation type in any key. It also keeps three
 * single records, for sum, total sum and cash change sum. Single-record methods pass getOrCreate a
 * predicate and a lambda that writes the key and zero amounts. List methods return every record of
 * one kind unsorted, and deleteAll deletes each record returned for the base accumulation type.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.BaseTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.CashChangeSumTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.ModifierTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.PaymentTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.SectionTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.SumTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.TaxTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.TotalSumTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TradeOperationAccumulationProvider extends BaseDataObjectProvider {

    public TradeOperationAccumulationProvider(final Repository repository) {
        super(repository);
    }

    @NotNull
    public List<ModifierTradeOperationAccumulation> modifiers() {
        return filter(ModifierTradeOperationAccumulation.class).toList();
    }

    /**
     * One record per modifier type; the lambda sets the type that the predicate tests, so the
     * record it fills matches later calls.
     */
    @NotNull
    public ModifierTradeOperationAccumulation modifier(@NotNull final ModifierType modifierType) {
        return getOrCreate(ModifierTradeOperationAccumulation.class,
                           x -> x.getType() == modifierType,
                           x -> {
                               x.setType(modifierType);
                               x.setSum(BigDecimal.ZERO);
                           });
    }

    @NotNull
    public List<PaymentTradeOperationAccumulation> payments() {
        return filter(PaymentTradeOperationAccumulation.class).toList();
    }

    /**
     * One record per payment type, built the same way as modifier.
     */
    @NotNull
    public PaymentTradeOperationAccumulation payment(@NotNull final PaymentType paymentType) {
        return getOrCreate(PaymentTradeOperationAccumulation.class,
                           x -> x.getType() == paymentType,
                           x -> {
                               x.setType(paymentType);
                               x.setSum(BigDecimal.ZERO);
                           });
    }

    @NotNull
    public List<SectionTradeOperationAccumulation> sections() {
        return filter(SectionTradeOperationAccumulation.class).toList();
    }

    @NotNull
    public SectionTradeOperationAccumulation section(@NotNull final Section section) {
        // Compared by id, so any Section with the same id selects the same record; the lambda
        // stores the Section object passed in.
        final int sectionId = section.getId();
        return getOrCreate(SectionTradeOperationAccumulation.class,
                           x -> x.getSection().getId() == sectionId,
                           x -> {
                               x.setSection(section);
                               x.setSum(BigDecimal.ZERO);
                           });
    }

    @NotNull
    public List<TaxTradeOperationAccumulation> taxes() {
        return filter(TaxTradeOperationAccumulation.class).toList();
    }

    /**
     * Matched by tax group id; a new record starts sum, turnover and turnover without tax at zero,
     * as the shift-level tax record does.
     */
    @NotNull
    public TaxTradeOperationAccumulation tax(@NotNull final TaxGroup taxGroup) {
        final int taxGroupId = taxGroup.getId();
        return getOrCreate(TaxTradeOperationAccumulation.class,
                           x -> x.getTaxGroup().getId() == taxGroupId,
                           x -> {
                               x.setTaxGroup(taxGroup);
                               x.setSum(BigDecimal.ZERO);
                               x.setTurnover(BigDecimal.ZERO);
                               x.setTurnoverWithoutTax(BigDecimal.ZERO);
                           });
    }

    /**
     * The predicate x -> true accepts any record of this class, so the class alone acts as the key
     * and the lambda only zeroes the sum.
     */
    @NotNull
    public SumTradeOperationAccumulation sum() {
        return getOrCreate(SumTradeOperationAccumulation.class,
                           x -> true,
                           x -> x.setSum(BigDecimal.ZERO));
    }

    /**
     * Same keyless pattern as sum, for the total sum record.
     */
    @NotNull
    public TotalSumTradeOperationAccumulation totalSum() {
        return getOrCreate(TotalSumTradeOperationAccumulation.class,
                           x -> true,
                           x -> x.setSum(BigDecimal.ZERO));
    }

    /**
     * Same keyless pattern, for the cash change sum record.
     */
    @NotNull
    public CashChangeSumTradeOperationAccumulation cashChangeSum() {
        return getOrCreate(CashChangeSumTradeOperationAccumulation.class,
                           x -> true,
                           x -> x.setSum(BigDecimal.ZERO));
    }

    /**
     * Deletes through the repository one record at a time, after the whole list has been
     * collected, as ShiftAccumulationProvider.deleteAll does.
     */
    public void deleteAll() {
        final List<BaseTradeOperationAccumulation> accumulations = filter(BaseTradeOperationAccumulation.class).toList();
        for (final BaseTradeOperationAccumulation accumulation : accumulations) {
            getRepository().delete(accumulation);
        }
    }
}
