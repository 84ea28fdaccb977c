/*
 * Validates a new modifier on the open bill and appends it to the current trade operation.
 * preProcess runs every check through AssertJ assertions with ERR_800 messages and fills the
 * taxGroups field. process then reads taxGroups, so it relies on preProcess having run first for
 * the same parameters. process builds a ModifierItem, attaches the resolved tax groups through
 * TaxRegistrator and adds the item to the operation's list. It then records the item in the
 * accumulation registrator and the offline document registrator.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.commons.utils.Cast;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationProvider;
import com.mivano.neofiscal.nfd.core.registrators.TaxRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.TradeOperationAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.TradeOperationOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.utils.TaxGroupUtils;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxApplicationMode;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.TaxApplicationModeSetting;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.val;

import static com.mivano.neofiscal.commons.utils.DecimalUtils.numberOfDecimalPlaces;
import static com.mivano.neofiscal.commons.utils.Is.notEmpty;
import static com.mivano.neofiscal.nfd.core.utils.TaxGroupUtils.hasUniqueTaxTypes;
import static com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup.BILL_OPEN;
import static com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType.DISCOUNT;
import static org.assertj.core.api.Assertions.assertThat;

public class ItemModifierHandler extends BaseHandler<ModifierHandlerParameters, Nothing>
{
    private final TaxRegistrator taxRegistrator;
    private final TaxGroupProvider taxGroupProvider;
    private final SettingsProvider settingsProvider;
    private final TradeOperationProvider tradeOperationProvider;
    private final TradeOperationAccumulationRegistrator tradeOperationAccumulationRegistrator;
    private final TradeOperationOfflineDocumentRegistrator tradeOperationOfflineDocumentRegistrator;

    /**
     * Shared between the two phases: preProcess resolves the group numbers into this list and
     * process hands it to TaxRegistrator. It is replaced on every preProcess, so groups from an
     * earlier call do not carry over.
     */
    private List<TaxGroup> taxGroups;

    public ItemModifierHandler(CoreContext context)
    {
        super(context);

        this.taxRegistrator = context.get(TaxRegistrator.class);
        this.taxGroupProvider = context.get(TaxGroupProvider.class);
        this.settingsProvider = context.get(SettingsProvider.class);
        this.tradeOperationProvider = context.get(TradeOperationProvider.class);
        this.tradeOperationAccumulationRegistrator = context.get(TradeOperationAccumulationRegistrator.class);
        this.tradeOperationOfflineDocumentRegistrator = context.get(TradeOperationOfflineDocumentRegistrator.class);
    }

    @Override
    protected ModeGroup availableInModes()
    {
        return BILL_OPEN;
    }

    @Override
    protected void preProcess()
    {
        super.preProcess();

        val parameters = getParameters();

        assertThat(parameters.getType())
                .withFailMessage(Error.ERR_800.toString("Тип модификатора должен быть указан"))
                .isNotNull();

        val tradeOperation = tradeOperationProvider.get();

        // Besides rejecting a bill with no positions, this keeps the later items.get(items.size()
        // - 1) from indexing into an empty list.
        assertThat(tradeOperation.getItems())
                .withFailMessage(Error.ERR_800.toString("Список товаров и услуг не может быть пустым"))
                .isNotEmpty();

        assertThat(parameters.getSum())
                .withFailMessage(Error.ERR_800.toString("Сумма модификатора должна быть указана"))
                .isNotNull();

        assertThat(parameters.getSum())
                .withFailMessage(Error.ERR_800.toString("Сумма модификатора должна быть больше нуля"))
                .isGreaterThan(BigDecimal.ZERO);

        // Allows at most two decimal places, so 12.50 passes and 12.505 fails.
        assertThat(numberOfDecimalPlaces(parameters.getSum()))
                .withFailMessage(Error.ERR_800.toString("Превышена допустимая точность в сумме модификатора"))
                .isLessThanOrEqualTo(2);

        assertThat(parameters.getName())
                .withFailMessage(Error.ERR_800.toString("Наименование модификатора не может быть пустым"))
                .isNotEmpty();

        assertThat(parameters.getName())
                .withFailMessage(Error.ERR_800.toString("Наименование модификатора не может быть длиннее 255 символов"))
                .hasSizeLessThanOrEqualTo(255);

        // When no tax group numbers are given, the list stays empty and process registers an empty
        // list.
        taxGroups = new ArrayList<>();

        if (notEmpty(parameters.getTaxGroupNumbers()))
        {
            assertThat(parameters.getTaxGroupNumbers())
                    .withFailMessage(Error.ERR_800.toString("Список номеров налоговых групп не может содержать пустых значений"))
                    .doesNotContainNull();

            // Each number is resolved through the provider in the set's iteration order.
            // hasUniqueTaxTypes then requires that no tax type appears twice among the resolved
            // groups.
            parameters.getTaxGroupNumbers().forEach(taxGroupNumber -> taxGroups.add(taxGroupProvider.get(taxGroupNumber)));

            assertThat(hasUniqueTaxTypes(taxGroups))
                            .withFailMessage(Error.ERR_800.toString("В модификаторе налог с определённым типом должен встречаться не более одного раза"))
                    .isTrue();
        }

        // The bill total as it would stand after this modifier, the current total plus the
        // modifier's affected sum, must not drop below zero.
        assertThat(tradeOperationAccumulationRegistrator.getTotalSum().add(parameters.affectedSum()))
                .withFailMessage(Error.ERR_800.toString("Отрицательный итог чека"))
                .isGreaterThanOrEqualTo(BigDecimal.ZERO);

        val items = tradeOperation.getItems();

        // The assertion below requires this cast to give a non-null result. That means the bill's
        // last item must be a commodity item, so a modifier has to come straight after a position.
        val lastCommodityItem = Cast.safe(items.get(items.size() - 1), CommodityItem.class);

        assertThat(lastCommodityItem)
                .withFailMessage(Error.ERR_800.toString("Обнаружено нарушение порядка операций, модификатор должен следовать за позицией"))
                .isNotNull();

        // Explicit taxes on a modifier are accepted only when the tax application mode setting is
        // POSITION.
        if (notEmpty(parameters.getTaxGroupNumbers()))
        {
            assertThat(settingsProvider.get(TaxApplicationModeSetting.class).getValue())
                    .withFailMessage(Error.ERR_800.toString("Не допустимо указание налогов на модификатор при текущих настройках"))
                    .isEqualByComparingTo(TaxApplicationMode.POSITION);
        }

        // For a discount, the extracted group numbers of the modifier must equal those of the
        // preceding position. For example, a position taxed with groups 1 and 2 needs a discount
        // listing exactly 1 and 2. This check also runs when no numbers were passed.
        if (parameters.getType() == DISCOUNT)
        {
            assertThat(TaxGroupUtils.extractTaxGroupNumbers(parameters.getTaxGroupNumbers()))
                    .withFailMessage(Error.ERR_800.toString("Налоги на скидку и налоги на позицию должны быть одинаковыми"))
                    .isEqualTo(TaxGroupUtils.extractTaxGroupNumbers(lastCommodityItem.getTaxes()));
        }
    }

    @Override
    protected Nothing process()
    {
        val parameters = getParameters();

        val tradeOperation = tradeOperationProvider.get();

        val modifier = new ModifierItem();
        modifier.setTradeOperation(tradeOperation);
        modifier.setType(parameters.getType());
        modifier.setSum(parameters.getSum());
        modifier.setName(parameters.getName());

        taxRegistrator
                .register(taxGroups)
                .in(modifier);

        // Appending makes the modifier the bill's last item. This happens before the accumulation
        // and offline document registrators receive it.
        tradeOperation.getItems().add(modifier);

        tradeOperationAccumulationRegistrator.registerModifier(modifier);

        tradeOperationOfflineDocumentRegistrator.registerModifier(modifier);

        return Nothing.Instance;
    }
}
