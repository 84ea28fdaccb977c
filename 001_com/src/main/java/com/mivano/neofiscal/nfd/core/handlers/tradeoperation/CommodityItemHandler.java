/*
 * Validates a command that adds one commodity line to the current trade operation, and then
 * records that line; the handler reports ModeGroup.BILL_OPEN as its available modes. preProcess
 * checks the parameters with AssertJ assertions whose failure messages carry ERR_800 text. It also
 * computes the rounded line sum and resolves the section and tax groups into instance fields.
 * process reads those fields, so it depends on preProcess having run first on the same instance.
 * process builds a CommodityItem, applies the taxes, appends the item to the trade operation and
 * hands it to the accumulation and offline document registrators.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.commons.utils.DecimalUtils;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SectionProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationProvider;
import com.mivano.neofiscal.nfd.core.registrators.TaxRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.TradeOperationAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.TradeOperationOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.utils.TaxGroupUtils;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.RoundingMethod;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxApplicationMode;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DefaultMeasureUnitCodeSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.RoundingMethodSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.TaxApplicationModeSetting;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.mivano.neofiscal.nfd.core.utils.RoundingUtils.round;
import static org.apache.commons.lang3.StringUtils.defaultIfEmpty;
import static org.assertj.core.api.Assertions.assertThat;

public class CommodityItemHandler extends BaseHandler<CommodityItemHandlerParameters, Nothing> {
    private final TaxRegistrator taxRegistrator;
    private final SectionProvider sectionProvider;
    private final TaxGroupProvider taxGroupProvider;
    private final SettingsProvider settingsProvider;
    private final TradeOperationProvider tradeOperationProvider;
    private final TradeOperationAccumulationRegistrator tradeOperationAccumulationRegistrator;
    private final TradeOperationOfflineDocumentRegistrator tradeOperationOfflineDocumentRegistrator;

    /**
     * Working state set by preProcess and read by process. It is overwritten on each preProcess
     * call, so it always reflects the latest validated command.
     */
    private BigDecimal commoditySum;
    private Section section;
    private List<TaxGroup> taxGroups;

    /**
     * Every collaborator is fetched from the context once, here, and kept for the handler's
     * lifetime.
     */
    public CommodityItemHandler(CoreContext context) {
        super(context);

        taxRegistrator = context.get(TaxRegistrator.class);

        sectionProvider = context.get(SectionProvider.class);
        taxGroupProvider = context.get(TaxGroupProvider.class);
        settingsProvider = context.get(SettingsProvider.class);

        tradeOperationProvider = context.get(TradeOperationProvider.class);
        tradeOperationAccumulationRegistrator = context.get(TradeOperationAccumulationRegistrator.class);
        tradeOperationOfflineDocumentRegistrator = context.get(TradeOperationOfflineDocumentRegistrator.class);
    }

    /**
     * Restricts this handler to the BILL_OPEN mode group, so an item can only be added while that
     * group applies.
     */
    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.BILL_OPEN;
    }

    @Override
    protected void preProcess() {
        super.preProcess();

        CommodityItemHandlerParameters parameters = getParameters();

        // The length and forbidden-word checks run only on a non-empty name. A null or empty name
        // skips them and is rejected by the emptiness assertion further down.
        if (Is.notEmpty(parameters.getName())) {
            assertThat(parameters.getName())

                    .withFailMessage(Error.ERR_800.toString("Наименование позиции не может быть длиннее 255 символов"))
                    .hasSizeLessThanOrEqualTo(255);

            // Word-bounded pattern for forbidden words. Its character classes pair Cyrillic
            // letters with look-alike Latin ones, so a name spelled with substituted letters still
            // matches.
            String forbiddenPhrases = ".*\\b((ф[uи][cс][кk][аa]л(ь[нh]ый|дық))|ч[еe][kк])\\b.*";

            // The name is lowercased because the pattern lists only lowercase letters. Carriage
            // returns, newlines and tabs are stripped because the unflagged `.` does not match
            // line terminators, so a name containing a line break would otherwise escape the
            // full-string match.
            assertThat(parameters.getName()
                    .toLowerCase()
                    .replaceAll("([\\r\\n\\t])", "")
                    .matches(forbiddenPhrases))

                    .withFailMessage(Error.ERR_800.toString("Некорректные параметры в команде"))
                    .isFalse();
        }

        assertThat(parameters.getName())
                .withFailMessage(Error.ERR_800.toString("Наименование позиции не может быть пустым"))
                .isNotEmpty();

        // The null check must come before the comparison and before calculateSum, which multiplies
        // the price and would fail on null.
        assertThat(parameters.getPrice())
                .withFailMessage(Error.ERR_800.toString("Цена позиции должна быть указана"))
                .isNotNull();

        assertThat(parameters.getPrice())
                .withFailMessage(Error.ERR_800.toString("Цена позиции должна быть больше или равна нулю"))
                .isGreaterThanOrEqualTo(BigDecimal.ZERO);

        // Price may carry at most two decimal places, and quantity at most three. A price of 10.99
        // passes, while 10.999 is rejected.
        assertThat(DecimalUtils.numberOfDecimalPlaces(parameters.getPrice()))
                .withFailMessage(Error.ERR_800.toString("Допустимо не более двух знаков после запятой в цене позиции"))
                .isLessThanOrEqualTo(2);

        assertThat(parameters.getQuantity())
                .withFailMessage(Error.ERR_800.toString("Количество товара должно быть указано"))
                .isNotNull();

        assertThat(parameters.getQuantity())
                .withFailMessage(Error.ERR_800.toString("Количество товара должно быть больше или равно нулю"))
                .isGreaterThanOrEqualTo(BigDecimal.ZERO);

        assertThat(DecimalUtils.numberOfDecimalPlaces(parameters.getQuantity()))
                .withFailMessage(Error.ERR_800.toString("Допустимо не более трех знаков после запятой в количестве позиции"))
                .isLessThanOrEqualTo(3);

        // The sum is validated after rounding, not before. For example, 10.99 times 1.5 is 16.485,
        // which has three places, so the two-place check below passes only if the configured
        // rounding method brings the product to two places or fewer.
        commoditySum = calculateSum(parameters.getPrice(), parameters.getQuantity());

        assertThat(commoditySum)
                .withFailMessage(Error.ERR_800.toString("Сумма позиции должна быть указана"))
                .isNotNull();

        assertThat(commoditySum)
                .withFailMessage(Error.ERR_800.toString("Сумма позиции должна быть больше или равна нулю"))
                .isGreaterThanOrEqualTo(BigDecimal.ZERO);

        assertThat(DecimalUtils.numberOfDecimalPlaces(commoditySum))
                .withFailMessage(Error.ERR_800.toString("Допустимо не более двух знаков после запятой в сумме позиции"))
                .isLessThanOrEqualTo(2);

        assertThat(parameters.getSectionNumber())
                .withFailMessage(Error.ERR_800.toString("Номер секции должен быть указан"))
                .isNotNull();

        // The section is resolved now so that process can attach it without another lookup.
        section = sectionProvider.get(parameters.getSectionNumber());

        if (Is.notEmpty(parameters.getExciseStamp())) {
            assertThat(parameters.getExciseStamp())
                    .withFailMessage(Error.ERR_800.toString("Код маркировки не может превышать 255 символов"))
                    .hasSizeLessThanOrEqualTo(255);
        }

        if (Is.notEmpty(parameters.getPhysicalLabel())) {
            assertThat(parameters.getPhysicalLabel())
                    .withFailMessage(Error.ERR_800.toString("Серия и номер акцизной марки не может превышать 255 символов"))
                    .hasSizeLessThanOrEqualTo(255);
        }

        if (Is.notEmpty(parameters.getProductId())) {
            assertThat(parameters.getProductId())
                    .withFailMessage(Error.ERR_800.toString("Сквозной идентификатор товара или услуги не может превышать 255 символов"))
                    .hasSizeLessThanOrEqualTo(255);
        }

        if (Is.notEmpty(parameters.getBarcode())) {
            assertThat(parameters.getBarcode())
                    .withFailMessage(Error.ERR_800.toString("Штрих-код товара или услуги не может превышать 255 символов"))
                    .hasSizeLessThanOrEqualTo(255);
        }

        // Unlike the other optional strings, which may be up to 255 characters, the unit code is
        // capped at 5. An empty code is replaced by the configured default in process.
        if (Is.notEmpty(parameters.getMeasureUnitCode())) {
            assertThat(parameters.getMeasureUnitCode())
                    .withFailMessage(Error.ERR_800.toString("Код единицы измерения товара или услуги не может превышать 5 символов."))
                    .hasSizeLessThanOrEqualTo(5);
        }

        // список номеров налоговых групп может отсутствовать
        taxGroups = new ArrayList<>();

        // Tax groups may be given only when the tax application mode setting compares equal to
        // POSITION. When no numbers are supplied, the list stays empty and no mode check is made.
        if (Is.notEmpty(parameters.getTaxGroupNumbers())) {
            assertThat(parameters.getTaxGroupNumbers())
                    .withFailMessage(Error.ERR_800.toString("Список номеров налоговых групп не может содержать пустых значений"))
                    .doesNotContainNull();

            assertThat(settingsProvider.get(TaxApplicationModeSetting.class).getValue())
                    .withFailMessage(Error.ERR_800.toString("Не допустимо указание налогов на позицию при текущих настройках"))
                    .isEqualByComparingTo(TaxApplicationMode.POSITION);

            // Each number is converted with intValue and looked up in order, so the list mirrors
            // the order of the command's numbers.
            parameters.getTaxGroupNumbers().forEach(taxGroupNumber -> taxGroups.add(taxGroupProvider.get(taxGroupNumber.intValue())));

            // Two groups with the same tax type are rejected, even when their group numbers
            // differ.
            assertThat(TaxGroupUtils.hasUniqueTaxTypes(taxGroups))
                    .withFailMessage(Error.ERR_800.toString("В позиции налог с определённым типом должен встречаться не более одного раза"))
                    .isTrue();
        }
    }

    @Override
    protected Nothing process() {
        CommodityItemHandlerParameters parameters = getParameters();
        TradeOperation tradeOperation = tradeOperationProvider.get();
        // The default unit code is read on every call, so a change to the setting affects the next
        // item added.
        String defaultMeasureUnitCode = settingsProvider.get(DefaultMeasureUnitCodeSetting.class).getValue();

        CommodityItem commodity = new CommodityItem();
        commodity.setTradeOperation(tradeOperation);
        commodity.setSum(commoditySum);
        commodity.setPrice(parameters.getPrice());
        commodity.setQuantity(parameters.getQuantity());
        commodity.setCode(parameters.getCode());
        commodity.setName(parameters.getName());
        commodity.setSection(section);

        // Необязательные параметры
        commodity.setExciseStamp(parameters.getExciseStamp());
        commodity.setPhysicalLabel(parameters.getPhysicalLabel());
        commodity.setProductId(parameters.getProductId());
        commodity.setBarcode(parameters.getBarcode());
        // defaultIfEmpty substitutes the default for both null and "", so an empty unit code from
        // the command never reaches the item.
        commodity.setMeasureUnitCode(defaultIfEmpty(parameters.getMeasureUnitCode(), defaultMeasureUnitCode));

        // Taxes are registered into the item before it is appended and before the registrators
        // run, so the item already carries its taxes at each of those steps.
        taxRegistrator.register(taxGroups).in(commodity);
        tradeOperation.getItems().add(commodity);

        // Accumulation registration comes first, then the offline document registration, and both
        // receive the same CommodityItem instance.
        tradeOperationAccumulationRegistrator.registerCommodity(commodity);
        tradeOperationOfflineDocumentRegistrator.registerCommodity(commodity);

        return Nothing.Instance;
    }

    /**
     * Multiplies price by quantity and rounds the product with the rounding method currently held
     * in the settings. The method is read fresh on each call rather than cached.
     */
    private BigDecimal calculateSum(BigDecimal price, BigDecimal quantity) {
        RoundingMethod roundingMethod = settingsProvider.get(RoundingMethodSetting.class).getValue();

        return round(price.multiply(quantity), roundingMethod);
    }
}
