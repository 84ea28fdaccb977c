/*
 * Looks up, or creates through getOrCreate, the per-shift accumulation records that hold sums.
 * There is one family per breakdown: modifiers, payments, sections, taxes, totals, non-nullable
 * indicators, money placements and cash change sums, plus a single cash-sum record and a single
 * revenue record. List methods read every record of a class through filter, and some narrow the
 * result by trade operation type or another enum. Each single-record method passes a match
 * predicate and an initializer that writes the same key fields and zero amounts, so a record the
 * initializer builds satisfies that predicate on later calls. deleteAll removes every record
 * loaded as BaseShiftAccumulation.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.BaseShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.CashSumShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.MoneyPlacementShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.RevenueShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationCashChangeSumShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationModifierShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationNonNullableShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationPaymentShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationSectionShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationSectionTotalShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationTaxShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.shift.TradeOperationTotalShiftAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.NonNullableType;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * All queries go through the filter and getOrCreate helpers of BaseDataObjectProvider and the
 * repository it is built with.
 */
public class ShiftAccumulationProvider extends BaseDataObjectProvider {

    public ShiftAccumulationProvider(final Repository repository) {
        super(repository);
    }

    // Модификаторы торговых операций
    @NotNull
    public List<TradeOperationModifierShiftAccumulation> tradeOperationModifiers() {
        // Returns records for every trade operation type; use the overload below to narrow the
        // result to one type.
        return filter(TradeOperationModifierShiftAccumulation.class)
                .toList();
    }

    @NotNull
    public List<TradeOperationModifierShiftAccumulation> tradeOperationModifiers(@NotNull final TradeOperationType tradeOperationType) {
        // Enum constants are compared with ==, which is exact for enums, so only records stored
        // under this very trade operation type pass.
        return filter(TradeOperationModifierShiftAccumulation.class)
                .where(x -> x.getTradeOperationType() == tradeOperationType)
                .toList();
    }

    @NotNull
    public TradeOperationModifierShiftAccumulation tradeOperationModifier(@NotNull final ModifierType modifierType, @NotNull final TradeOperationType tradeOperationType) {
        // The key is the pair of modifier type and trade operation type, so the same modifier type
        // under two different trade operation types is kept as two separate records.
        return getOrCreate(
                TradeOperationModifierShiftAccumulation.class,
                x -> x.getType() == modifierType && x.getTradeOperationType() == tradeOperationType,
                x -> {
                    // The initializer must set every field the predicate tests; if one were left
                    // out, a freshly built record would not satisfy the predicate and a later call
                    // would not find it.
                    x.setType(modifierType);
                    x.setTradeOperationType(tradeOperationType);
                    // Starting at BigDecimal.ZERO rather than null lets callers add to the sum at
                    // once, since BigDecimal arithmetic on a null field would throw.
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Платежи торговых операций
    @NotNull
    public List<TradeOperationPaymentShiftAccumulation> tradeOperationPayments() {
        return filter(TradeOperationPaymentShiftAccumulation.class)
                .toList();
    }

    @NotNull
    public List<TradeOperationPaymentShiftAccumulation> tradeOperationPayments(@NotNull final TradeOperationType tradeOperationType) {
        return filter(TradeOperationPaymentShiftAccumulation.class)
                .where(x -> x.getTradeOperationType() == tradeOperationType)
                .toList();
    }

    @NotNull
    public TradeOperationPaymentShiftAccumulation tradeOperationPayment(@NotNull final PaymentType paymentType, @NotNull final TradeOperationType tradeOperationType) {
        return getOrCreate(
                TradeOperationPaymentShiftAccumulation.class,
                x -> x.getType() == paymentType && x.getTradeOperationType() == tradeOperationType,
                x -> {
                    x.setType(paymentType);
                    x.setTradeOperationType(tradeOperationType);
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Секции торговых операций
    @NotNull
    public List<TradeOperationSectionShiftAccumulation> tradeOperationSections() {
        return filter(TradeOperationSectionShiftAccumulation.class)
                .toList();
    }

    @NotNull
    public TradeOperationSectionShiftAccumulation tradeOperationSection(@NotNull final Section section, @NotNull final TradeOperationType tradeOperationType) {
        // The id is read once outside the lambda, and matching compares section ids as ints rather
        // than Section instances, so a record matches even when its stored Section is a different
        // object with the same id.
        final int sectionId = section.getId();

        return getOrCreate(
                TradeOperationSectionShiftAccumulation.class,
                x -> x.getSection().getId() == sectionId && x.getTradeOperationType() == tradeOperationType,
                x -> {
                    // The new record stores the whole Section, while lookups use only its id.
                    x.setSection(section);
                    x.setTradeOperationType(tradeOperationType);
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Общие секции торговых операций
    @NotNull
    public List<TradeOperationSectionTotalShiftAccumulation> tradeOperationSectionTotals() {
        return filter(TradeOperationSectionTotalShiftAccumulation.class)
                .toList();
    }

    @NotNull
    public TradeOperationSectionTotalShiftAccumulation tradeOperationSectionTotal(@NotNull final TradeOperationType tradeOperationType) {
        // There is one record per trade operation type with no section key, unlike
        // tradeOperationSection above.
        return getOrCreate(
                TradeOperationSectionTotalShiftAccumulation.class,
                x -> x.getTradeOperationType() == tradeOperationType,
                x -> {
                    x.setTradeOperationType(tradeOperationType);
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Налоги торговых операций
    @NotNull
    public List<TradeOperationTaxShiftAccumulation> tradeOperationTaxes() {
        // Sorted by tax group number, so callers get taxes in group order rather than storage
        // order.
        return filter(TradeOperationTaxShiftAccumulation.class)
                .sortedBy(x -> x.getTaxGroup().getNumber())
                .toList();
    }

    @NotNull
    public TradeOperationTaxShiftAccumulation tradeOperationTax(@NotNull final TaxGroup taxGroup, @NotNull final TradeOperationType tradeOperationType) {
        // As with sections, matching goes by tax group id and not by object identity.
        final int taxGroupId = taxGroup.getId();

        return getOrCreate(
                TradeOperationTaxShiftAccumulation.class,
                x -> x.getTaxGroup().getId() == taxGroupId && x.getTradeOperationType() == tradeOperationType,
                x -> {
                    x.setTaxGroup(taxGroup);
                    x.setTradeOperationType(tradeOperationType);
                    x.setSum(BigDecimal.ZERO);
                    // Tax records carry three amounts (sum, turnover and turnover without tax),
                    // and all three start at zero.
                    x.setTurnover(BigDecimal.ZERO);
                    x.setTurnoverWithoutTax(BigDecimal.ZERO);
                }
        );
    }

    // Общие итоги торговых операций
    @NotNull
    public List<TradeOperationTotalShiftAccumulation> tradeOperationTotals() {
        return filter(TradeOperationTotalShiftAccumulation.class)
                .toList();
    }

    @NotNull
    public TradeOperationTotalShiftAccumulation tradeOperationTotal(@NotNull final TradeOperationType tradeOperationType) {
        return getOrCreate(
                TradeOperationTotalShiftAccumulation.class,
                x -> x.getTradeOperationType() == tradeOperationType,
                x -> {
                    x.setTradeOperationType(tradeOperationType);
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Необнуляемые показатели
    @NotNull
    public List<TradeOperationNonNullableShiftAccumulation> tradeOperationNonNullables() {
        return filter(TradeOperationNonNullableShiftAccumulation.class)
                .toList();
    }

    @NotNull
    public List<TradeOperationNonNullableShiftAccumulation> tradeOperationNonNullables(@NotNull final NonNullableType nonNullableType) {
        // Filters by non-nullable type only, so the list spans every trade operation type for that
        // indicator.
        return filter(TradeOperationNonNullableShiftAccumulation.class)
                .where(x -> x.getType() == nonNullableType)
                .toList();
    }

    @NotNull
    public TradeOperationNonNullableShiftAccumulation tradeOperationNonNullable(@NotNull final NonNullableType nonNullableType, @NotNull final TradeOperationType tradeOperationType) {
        return getOrCreate(
                TradeOperationNonNullableShiftAccumulation.class,
                x -> x.getType() == nonNullableType && x.getTradeOperationType() == tradeOperationType,
                x -> {
                    x.setType(nonNullableType);
                    x.setTradeOperationType(tradeOperationType);
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Вложения и выплаты
    @NotNull
    public List<MoneyPlacementShiftAccumulation> moneyPlacements() {
        return filter(MoneyPlacementShiftAccumulation.class)
                .toList();
    }

    @NotNull
    public MoneyPlacementShiftAccumulation moneyPlacement(@NotNull final MoneyPlacementType moneyPlacementType) {
        // Keyed by placement type alone, with no trade operation type involved.
        return getOrCreate(
                MoneyPlacementShiftAccumulation.class,
                x -> x.getType() == moneyPlacementType,
                x -> {
                    x.setType(moneyPlacementType);
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Наличная денежная сумма
    @NotNull
    public CashSumShiftAccumulation cashSum() {
        // This getOrCreate overload takes no predicate, so the cash sum is looked up by its class
        // alone and there is no key to tell one record of this class from another.
        return getOrCreate(
                CashSumShiftAccumulation.class,
                x -> {
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Выручка
    @NotNull
    public RevenueShiftAccumulation revenue() {
        // Same single-record pattern as cashSum, here for revenue.
        return getOrCreate(
                RevenueShiftAccumulation.class,
                x -> {
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    // Итоги изменений торговых операций влияющих на наличную денежную сумму
    @NotNull
    public List<TradeOperationCashChangeSumShiftAccumulation> tradeOperationCashChangeSumTotals() {
        // Returns the same per-type records that tradeOperationCashChangeSum builds, across all
        // trade operation types.
        return filter(TradeOperationCashChangeSumShiftAccumulation.class).toList();
    }

    @NotNull
    public TradeOperationCashChangeSumShiftAccumulation tradeOperationCashChangeSum(@NotNull final TradeOperationType tradeOperationType) {
        return getOrCreate(
                TradeOperationCashChangeSumShiftAccumulation.class,
                x -> x.getTradeOperationType() == tradeOperationType,
                x -> {
                    x.setTradeOperationType(tradeOperationType);
                    x.setSum(BigDecimal.ZERO);
                }
        );
    }

    public void deleteAll() {
        // The query result is collected into a list before any delete, so the loop runs over a
        // fixed set rather than a query that the deletions could change as it runs.
        final List<BaseShiftAccumulation> accumulations = filter(BaseShiftAccumulation.class).toList();

        for (final BaseShiftAccumulation accumulation : accumulations) {
            // Records are deleted one by one through the repository; afterwards the single-record
            // methods above find no existing match.
            getRepository().delete(accumulation);
        }
    }
}
