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

/**
 * Предоставляет функционал по работе с накоплениями($, #) торговой операции.
 */
public class TradeOperationAccumulationProvider extends BaseDataObjectProvider {

    /**
     * Инициализирует новый экземпляр класса {@link TradeOperationAccumulationProvider}.
     *
     * @param repository {@link Repository}
     */
    public TradeOperationAccumulationProvider(Repository repository) {
        super(repository);
    }

    /**
     * Возвращает список накоплений наценок и скидок.
     *
     * @return {@link List<ModifierTradeOperationAccumulation>}
     */
    @NotNull
    public List<ModifierTradeOperationAccumulation> modifiers() {
        return filter(ModifierTradeOperationAccumulation.class).toList();
    }

    /**
     * Возвращает существующее или создает новое накопление наценки или скидки.
     *
     * @param type Тип наценки или скидки
     * @return {@link ModifierTradeOperationAccumulation}
     */
    @NotNull
    public ModifierTradeOperationAccumulation modifier(@NotNull ModifierType type) {
        // The predicate picks the accumulation for this type. The initializer runs only for a new
        // record and sets the same type, so the predicate matches that record on later calls. A
        // new record's sum starts at zero.
        return getOrCreate(
            ModifierTradeOperationAccumulation.class,
            x -> x.getType() == type,
            x -> {
                x.setType(type);
                x.setSum(BigDecimal.ZERO);
            }
        );
    }

    /**
     * Возвращает список накоплений сумм по видам оплат.
     *
     * @return {@link List<PaymentTradeOperationAccumulation>}
     */
    @NotNull
    public List<PaymentTradeOperationAccumulation> payments() {
        return filter(PaymentTradeOperationAccumulation.class).toList();
    }

    /**
     * Возвращает существующее или создает новое накопление по видам оплат.
     *
     * @param type Тип оплаты
     * @return {@link PaymentTradeOperationAccumulation}
     */
    @NotNull
    public PaymentTradeOperationAccumulation payment(@NotNull PaymentType type) {
        // This follows the same pattern as modifier: one accumulation per payment type, starting
        // at zero.
        return getOrCreate(
            PaymentTradeOperationAccumulation.class,
            x -> x.getType() == type,
            x -> {
                x.setType(type);
                x.setSum(BigDecimal.ZERO);
            }
        );
    }

    /**
     * Возвращает список накоплений сумм по секциям.
     *
     * @return {@link List<SectionTradeOperationAccumulation>}
     */
    @NotNull
    public List<SectionTradeOperationAccumulation> sections() {
        return filter(SectionTradeOperationAccumulation.class).toList();
    }

    /**
     * Возвращает существующее или создает новое накопление по секции.
     *
     * @param section Секция
     * @return {@link SectionTradeOperationAccumulation}
     */
    @NotNull
    public SectionTradeOperationAccumulation section(@NotNull Section section) {
        // The id is read once, outside the lambda. Matching by id rather than by reference finds
        // the accumulation even when the section was loaded as a different object.
        int sectionId = section.getId();
        return getOrCreate(
            SectionTradeOperationAccumulation.class,
            x -> x.getSection().getId() == sectionId,
            x -> {
                // Storing the section itself lets later lookups compare against its id.
                x.setSection(section);
                x.setSum(BigDecimal.ZERO);
            }
        );
    }

    /**
     * Возвращает список накоплений сумм и налогов по налоговым группам.
     *
     * @return {@link List<TaxTradeOperationAccumulation>}
     */
    @NotNull
    public List<TaxTradeOperationAccumulation> taxes() {
        return filter(TaxTradeOperationAccumulation.class).toList();
    }

    /**
     * Возвращает существующее или создает новое накопление сумм и налога по налоговой группе.
     *
     * @param taxGroup Налоговая группа
     * @return {@link TaxTradeOperationAccumulation}
     */
    @NotNull
    public TaxTradeOperationAccumulation tax(@NotNull TaxGroup taxGroup) {
        // This uses the same id-based matching as section, keyed on the tax group.
        int taxGroupId = taxGroup.getId();
        return getOrCreate(
            TaxTradeOperationAccumulation.class,
            x -> x.getTaxGroup().getId() == taxGroupId,
            x -> {
                x.setTaxGroup(taxGroup);
                // All three amounts start at zero: the sum and both turnovers, with and without
                // tax.
                x.setSum(BigDecimal.ZERO);
                x.setTurnover(BigDecimal.ZERO);
                x.setTurnoverWithoutTax(BigDecimal.ZERO);
            }
        );
    }

    /**
     * Возвращает существующее или создает новое накопление сумм.
     *
     * @return {@link SumTradeOperationAccumulation}
     */
    @NotNull
    public SumTradeOperationAccumulation sum() {
        // The predicate accepts any record of this type, so only one sum accumulation is expected
        // to exist. If there were several, which one is returned would not depend on its content.
        return getOrCreate(
            SumTradeOperationAccumulation.class,
            x -> true,
            x -> x.setSum(BigDecimal.ZERO)
        );
    }

    /**
     * Возвращает существующее или создает новое накопление общей суммы.
     *
     * @return {@link TotalSumTradeOperationAccumulation}
     */
    @NotNull
    public TotalSumTradeOperationAccumulation totalSum() {
        // The same single-record rule as sum() applies here, for the total sum.
        return getOrCreate(
            TotalSumTradeOperationAccumulation.class,
            x -> true,
            x -> x.setSum(BigDecimal.ZERO)
        );
    }

    /**
     * Возвращает существующее или создает новое накопление общей суммы сдачи.
     *
     * @return {@link CashChangeSumTradeOperationAccumulation}
     */
    @NotNull
    public CashChangeSumTradeOperationAccumulation cashChangeSum() {
        // The same single-record rule applies here, for the cash change sum.
        return getOrCreate(
            CashChangeSumTradeOperationAccumulation.class,
            x -> true,
            x -> x.setSum(BigDecimal.ZERO)
        );
    }

    /**
     * Удаляет все накопления торговой операции.
     */
    public void deleteAll() {

        // The list is built in full first, so records are deleted only after the query has been
        // read, not while it is being iterated.
        var accumulations = filter(BaseTradeOperationAccumulation.class).toList();

        for (var accumulation : accumulations) {
            getRepository().delete(accumulation);
        }
    }
}
