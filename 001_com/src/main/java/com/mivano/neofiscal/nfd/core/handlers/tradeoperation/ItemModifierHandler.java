/*
 * Adds a modifier, such as a discount, to the open trade operation directly after its last
 * commodity item. preProcess validates the type, sum, name and tax groups, resolves the tax group
 * numbers into the taxGroups field, and checks that the bill total stays non-negative and that a
 * commodity item comes last. process then builds a ModifierItem, registers those tax groups on it
 * through TaxRegistrator, appends it to the items, and passes it to the accumulation and
 * offline-document registrators. taxGroups is the state the two methods share, so process uses
 * whatever the latest preProcess built.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.commons.utils.Cast;
import com.mivano.neofiscal.commons.utils.DecimalUtils;
import com.mivano.neofiscal.commons.utils.Is;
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
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxApplicationMode;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.TaxApplicationModeSetting;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.assertj.core.api.Assertions;

public class ItemModifierHandler extends BaseHandler<ModifierHandlerParameters, Nothing> {

	private final TaxRegistrator taxRegistrator;

	private final TaxGroupProvider taxGroupProvider;
	
	private final SettingsProvider settingsProvider;

	private final TradeOperationProvider tradeOperationProvider;
	private final TradeOperationAccumulationRegistrator tradeOperationAccumulationRegistrator;

	private final TradeOperationOfflineDocumentRegistrator tradeOperationOfflineDocumentRegistrator;

	/**
	 * Rebuilt as a new list on every preProcess call; it stays empty when no tax group numbers are
	 * given, and process then registers an empty list.
	 */
	private List<TaxGroup> taxGroups;

	public ItemModifierHandler(CoreContext coreContext) {
		super(coreContext);

		this.taxRegistrator = coreContext.get(TaxRegistrator.class);
		this.taxGroupProvider = coreContext.get(TaxGroupProvider.class);
		this.settingsProvider = coreContext.get(SettingsProvider.class);

		this.tradeOperationProvider = coreContext.get(TradeOperationProvider.class);
		this.tradeOperationAccumulationRegistrator = coreContext
				.get(TradeOperationAccumulationRegistrator.class);

		this.tradeOperationOfflineDocumentRegistrator = coreContext
				.get(TradeOperationOfflineDocumentRegistrator.class);
	}

	@Override
	protected ModeGroup availableInModes() {
		return ModeGroup.BILL_OPEN;
	}

	@Override
	protected void preProcess() {
		super.preProcess();

		var params = getParameters();
		Assertions.assertThat(params.getType())
				.withFailMessage(Error.ERR_800.toString("Тип модификатора должен быть указан"))
				.isNotNull();

		var tradeOperation = tradeOperationProvider.get();

		// This check precedes the last-item lookup below, which indexes items.size() - 1 and would
		// fail on an empty list.
		Assertions.assertThat(tradeOperation.getItems())
				.withFailMessage(
						Error.ERR_800.toString("Список товаров и услуг не может быть пустым"))
				.isNotEmpty();

		Assertions.assertThat(params.getSum())
				.withFailMessage(Error.ERR_800.toString("Сумма модификатора должна быть указана"))
				.isNotNull();
		Assertions.assertThat(params.getSum())
				.withFailMessage(Error.ERR_800.toString("Сумма модификатора должна быть больше нуля"))
				.isGreaterThan(BigDecimal.ZERO);
		// At most two decimal places are allowed: 10.25 passes and 10.255 fails.
		Assertions.assertThat(DecimalUtils.numberOfDecimalPlaces(params.getSum()))
				.withFailMessage(Error.ERR_800
						.toString("Превышена допустимая точность в сумме модификатора"))
				.isLessThanOrEqualTo(2);
		Assertions.assertThat(params.getName())
				.withFailMessage(
						Error.ERR_800.toString("Наименование модификатора не может быть пустым"))
				.isNotEmpty();
		Assertions.assertThat(params.getName())
				.withFailMessage(Error.ERR_800
						.toString("Наименование модификатора не может быть длиннее 255 символов"))
				.hasSizeLessThanOrEqualTo(255);

		taxGroups = new ArrayList<>();

		if (Is.notEmpty(params.getTaxGroupNumbers())) {
			Assertions.assertThat(params.getTaxGroupNumbers())
					.withFailMessage(
							Error.ERR_800.toString("Список номеров налоговых групп не может содержать пустых значений"))
					.doesNotContainNull();
			// Each number is resolved through TaxGroupProvider in iteration order, and the
			// resulting groups may not repeat a tax type.
			params.getTaxGroupNumbers()
					.forEach(taxGroupNumber -> taxGroups.add(taxGroupProvider.get(taxGroupNumber)));
			Assertions.assertThat(TaxGroupUtils.hasUniqueTaxTypes(taxGroups))
					.withFailMessage(Error.ERR_800
							.toString("В модификаторе налог с определённым типом должен встречаться не более одного раза"))
					.isTrue();
		}

		// The running bill total plus the modifier's affectedSum must not drop below zero; for
		// example, a total of 100 with an affected sum of -150 gives -50 and fails.
		Assertions.assertThat(tradeOperationAccumulationRegistrator.getTotalSum().add(params.affectedSum()))
				.withFailMessage(Error.ERR_800.toString("Отрицательный итог чека"))
				.isGreaterThanOrEqualTo(BigDecimal.ZERO);

		// a modifier must directly follow a commodity item
		var items = tradeOperation.getItems();
		var lastItem = Cast.safe(items.get(items.size() - 1), CommodityItem.class);
		// lastItem is reused by the discount check below, which compares its taxes with the
		// modifier's tax group numbers.
		Assertions.assertThat(lastItem)
				.withFailMessage(Error.ERR_800.toString(
						"Обнаружено нарушение порядка операций, модификатор должен следовать за позицией"))
				.isNotNull();

		if (Is.notEmpty(params.getTaxGroupNumbers())) {
			// Taxes on a modifier are accepted only when the tax application mode setting is
			// POSITION; without tax group numbers the setting is not checked.
			Assertions.assertThat(settingsProvider.get(TaxApplicationModeSetting.class).getValue())
					.withFailMessage(Error.ERR_800.toString("Не допустимо указание налогов на модификатор при текущих настройках"))
					.isEqualByComparingTo(TaxApplicationMode.POSITION);
		}

		if (params.getType() == ModifierType.DISCOUNT) {
			// For a discount, the extracted tax group numbers of the parameters must equal those
			// extracted from the preceding item's taxes.
			Assertions.assertThat(TaxGroupUtils.extractTaxGroupNumbers(params.getTaxGroupNumbers()))
					.withFailMessage(Error.ERR_800
							.toString("Налоги на скидку и налоги на позицию должны быть одинаковыми"))
					.isEqualTo(TaxGroupUtils.extractTaxGroupNumbers(lastItem.getTaxes()));
		}
	}

	@Override
	protected Nothing process() {
		var params = getParameters();

		var tradeOperation = tradeOperationProvider.get();

		var item = new ModifierItem();
		item.setTradeOperation(tradeOperation);
		item.setType(params.getType());
		item.setSum(params.getSum());
		item.setName(params.getName());

		// Tax registration on the item runs before it is appended and handed to the accumulation
		// and offline-document registrators.
		taxRegistrator.register(taxGroups).in(item);

		tradeOperation.getItems().add(item);

		tradeOperationAccumulationRegistrator.registerModifier(item);
		tradeOperationOfflineDocumentRegistrator.registerModifier(item);

		return Nothing.Instance;
	}

}
