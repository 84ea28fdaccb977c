/*
 * Closes the currently open trade operation (bill) after validating everything the close request
 * supplies. preProcess runs one check per area (items, optional bill-wide modifier and its tax
 * groups, bill-level tax groups, payments, optional parent ticket for returns, tag). Each check
 * throws an AssertJ AssertionError with an ERR_800 message on the first rule broken. Those steps
 * also fill the fields payments, taxGroups and modifierTaxGroups, which process then reads.
 * process stamps closing data onto the operation, registers shift, taxes, modifier, payments,
 * change and the offline document, then deletes the operation from its provider and returns its
 * document.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationProvider;
import com.mivano.neofiscal.nfd.core.registrators.PaymentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.ShiftRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.TaxRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.TradeOperationAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.TradeOperationShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.TradeOperationOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.utils.TaxGroupUtils;
import com.mivano.neofiscal.nfd.core.utils.TradeOperationUtils;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxApplicationMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.TaxApplicationModeSetting;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.ParentTicket;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.GeneralModifier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import static com.mivano.neofiscal.commons.utils.DecimalUtils.numberOfDecimalPlaces;
import static com.mivano.neofiscal.commons.utils.Is.equalNull;
import static com.mivano.neofiscal.commons.utils.Is.notEmpty;
import static com.mivano.neofiscal.commons.utils.Is.notNull;
import static com.mivano.neofiscal.nfd.core.utils.ModeUtils.getMode;
import static com.mivano.neofiscal.nfd.core.utils.TaxGroupUtils.extractTaxGroupNumbers;
import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static java.math.BigDecimal.ZERO;
import static org.assertj.core.api.Assertions.assertThat;

public class CloseHandler extends BaseHandler<CloseHandlerParameters, TradeOperationDocument> {

    private final TaxGroupProvider taxGroupProvider;
    private final SettingsProvider settingsProvider;
    private final TradeOperationProvider tradeOperationProvider;

    private final TaxRegistrator taxRegistrator;
    private final ShiftRegistrator shiftRegistrator;
    private final PaymentRegistrator paymentRegistrator;
    private final TradeOperationAccumulationRegistrator tradeOperationAccumulationRegistrator;
    private final TradeOperationOfflineDocumentRegistrator tradeOperationOfflineDocumentRegistrator;
    private final TradeOperationShiftAccumulationRegistrator tradeOperationShiftAccumulationRegistrator;

    /**
     * Per-call state written by the preProcess steps and read by process on the same instance.
     * Each preProcess run replaces these lists, so they hold only the data of the latest call.
     */
    private List<Payment> payments;
    private List<TaxGroup> taxGroups;
    private List<TaxGroup> modifierTaxGroups;

    public CloseHandler(CoreContext context) {
        super(context);
        taxGroupProvider = context.get(TaxGroupProvider.class);
        settingsProvider = context.get(SettingsProvider.class);
        tradeOperationProvider = context.get(TradeOperationProvider.class);
        taxRegistrator = context.get(TaxRegistrator.class);
        shiftRegistrator = context.get(ShiftRegistrator.class);
        paymentRegistrator = context.get(PaymentRegistrator.class);
        tradeOperationAccumulationRegistrator = context.get(TradeOperationAccumulationRegistrator.class);
        tradeOperationOfflineDocumentRegistrator = context.get(TradeOperationOfflineDocumentRegistrator.class);
        tradeOperationShiftAccumulationRegistrator = context.get(TradeOperationShiftAccumulationRegistrator.class);
    }

    @Override
    protected ModeGroup availableInModes() {
        // Limits this handler to the BILL_OPEN mode group, so a close is accepted only while an
        // operation is open.
        return ModeGroup.BILL_OPEN;
    }

    @Override
    protected void preProcess() {
        // The base checks run first. Items are checked before anything else, so an empty bill
        // fails before any modifier, tax or payment rule is looked at. Each step stops the chain
        // by throwing, so later steps run only on input that passed the earlier ones.
        super.preProcess();
        preProcessItems();
        preProcessModifier();
        preProcessModifierTaxes();
        preProcessTaxes();
        preProcessPayments();
        preProcessParentTicket();
        preProcessTag();
    }

    //required
    private void preProcessItems() {
        TradeOperation tradeOperation = tradeOperationProvider.get();
        // isNotEmpty also fails on a null item list, and withFailMessage replaces AssertJ's
        // default text with the ERR_800 message.
        assertThat(tradeOperation.getItems())
                .withFailMessage(ERR_800
                        .toString("Список товаров и услуг не может быть пустым"))
                .isNotEmpty();
    }

    //optional
    private void preProcessModifier() {
        TradeOperation tradeOperation = tradeOperationProvider.get();
        GeneralModifierParameters modifierParameters = getParameters().getModifierParameters();

        if (modifierParameters == null) {
            return;
        }

        // A bill-wide modifier is exclusive: it is rejected if any item already carries its own
        // modifier or its own taxes, so discounts and taxes are never applied at both levels.
        assertThat(TradeOperationUtils.hasModifiers(tradeOperation.getItems()))
                .withFailMessage(ERR_800
                        .toString("Не допустимо указание модификатора на весь чек и модификатора в позициях"))
                .isFalse();
        assertThat(TaxGroupUtils.hasTaxes(tradeOperation.getItems()))
                .withFailMessage(ERR_800
                        .toString("Не допустимо указание модификатора на весь чек и налогов в позициях"))
                .isFalse();

        assertThat(modifierParameters.getType())
                .withFailMessage(ERR_800
                        .toString("Тип модификатора должен быть указан"))
                .isNotNull();
        assertThat(modifierParameters.getSum())
                .withFailMessage(ERR_800
                        .toString("Сумма модификатора должна быть указана"))
                .isNotNull();
        // The modifier sum must be strictly positive, so zero is rejected here. Any direction of
        // the adjustment therefore comes from affectedSum, not from the sign of this value.
        assertThat(modifierParameters.getSum())
                .withFailMessage(ERR_800
                        .toString("Сумма модификатора должна быть больше нуля"))
                .isGreaterThan(ZERO);
        // Precision is checked with numberOfDecimalPlaces and capped at two places, the same cap
        // used for payment and parent-ticket sums.
        assertThat(numberOfDecimalPlaces(modifierParameters.getSum()))
                .withFailMessage(ERR_800
                        .toString("Превышена допустимая точность в сумме модификатора"))
                .isLessThanOrEqualTo(2);
        assertThat(modifierParameters.getName())
                .withFailMessage(ERR_800
                        .toString("Наименование модификатора не может быть пустым"))
                .isNotEmpty();
        assertThat(modifierParameters.getName())
                .withFailMessage(ERR_800
                        .toString("Наименование модификатора не может быть длиннее 255 символов"))
                .hasSizeLessThanOrEqualTo(255);
        // The bill total after the modifier must not go below zero. For example, an accumulated
        // total of 100.00 with an affectedSum of -120.00 gives -20.00 and is rejected, while
        // -100.00 gives exactly 0.00 and passes.
        assertThat(tradeOperationAccumulationRegistrator.getTotalSum().add(modifierParameters.affectedSum()))
                .withFailMessage(ERR_800
                        .toString("Отрицательный итог чека"))
                .isGreaterThanOrEqualTo(BigDecimal.ZERO);
    }

    //optional
    private void preProcessModifierTaxes() {
        // The list is reset before the early return, so process always receives a non-null list,
        // which is empty when there is no modifier.
        modifierTaxGroups = new ArrayList<>();
        GeneralModifierParameters modifierParameters = getParameters().getModifierParameters();

        if (modifierParameters == null) {
            return;
        }

        // Tax groups on the modifier are optional. When given, each number must be non-null and is
        // resolved through taxGroupProvider in list order.
        if (notEmpty(modifierParameters.getTaxGroupNumbers())) {
            assertThat(modifierParameters.getTaxGroupNumbers())
                    .withFailMessage(ERR_800
                            .toString("Список номеров налоговых групп не может содержать пустых значений"))
                    .doesNotContainNull();
            modifierParameters.getTaxGroupNumbers().forEach(taxGroupNumber -> {
                modifierTaxGroups.add(taxGroupProvider.get(taxGroupNumber));
            });
            // The check works on the resolved groups, not the raw numbers, so two different group
            // numbers of the same tax type are still rejected.
            assertThat(TaxGroupUtils.hasUniqueTaxTypes(modifierTaxGroups))
                    .withFailMessage(ERR_800
                            .toString("В модификаторе налог с определённым типом должен встречаться не более одного раза"))
                    .isTrue();
        }
    }

    //optional
    private void preProcessTaxes() {
        // Reset before any branch, so process gets an empty list when the request names no
        // bill-level tax groups.
        taxGroups = new ArrayList<>();
        CloseHandlerParameters parameters = getParameters();
        GeneralModifierParameters modifierParameters = getParameters().getModifierParameters();

        if (notEmpty(parameters.getTaxGroupNumbers())) {
            assertThat(parameters.getTaxGroupNumbers())
                    .withFailMessage(ERR_800
                            .toString("Список номеров налоговых групп не может содержать пустых значений"))
                    .doesNotContainNull();
            // Bill-level taxes are allowed only when the tax application mode setting is DOCUMENT.
            // Under any other setting, naming tax groups on the close request fails.
            assertThat(settingsProvider.get(TaxApplicationModeSetting.class).getValue())
                    .withFailMessage(ERR_800
                            .toString("Не допустимо указание налогов на чек при текущих настройках"))
                    .isEqualByComparingTo(TaxApplicationMode.DOCUMENT);
            // With a modifier present, the bill's tax groups must equal the modifier's, both
            // compared after extractTaxGroupNumbers. For example, bill [1, 2] against modifier [1,
            // 2] passes, and bill [1] against modifier [1, 2] fails.
            if (notNull(modifierParameters)) {
                assertThat(extractTaxGroupNumbers(parameters.getTaxGroupNumbers()))
                        .withFailMessage(ERR_800
                                .toString("Налоги на чек должны совпадать с налогами указанными в модификаторе на чек"))
                        .isEqualTo(extractTaxGroupNumbers(modifierParameters.getTaxGroupNumbers()));
            }
            parameters.getTaxGroupNumbers().forEach(
                    taxGroupNumber -> {
                        taxGroups.add(taxGroupProvider.get(taxGroupNumber));
                    });
            assertThat(TaxGroupUtils.hasUniqueTaxTypes(taxGroups))
                    .withFailMessage(ERR_800.toString("Налог на чек с определённым типом должен встречаться не более одного раза"))
                    .isTrue();
        } else if (notNull(modifierParameters)) {
            // Here the bill names no tax groups, but a modifier exists. The comparison still runs,
            // so it passes only when extractTaxGroupNumbers gives the same result for the
            // modifier's list as for the bill's null or empty list.
            assertThat(extractTaxGroupNumbers(parameters.getTaxGroupNumbers()))
                    .withFailMessage(ERR_800
                            .toString("Налоги на чек должны совпадать с налогами указанными в модификаторе на чек"))
                    .isEqualTo(extractTaxGroupNumbers(modifierParameters.getTaxGroupNumbers()));
        }
    }

    //required
    private void preProcessPayments() {
        CloseHandlerParameters parameters = getParameters();
        GeneralModifierParameters modifierParameters = getParameters().getModifierParameters();
        Collection<Payment> intermediatePayments = parameters.getPayments();
        assertThat(intermediatePayments)
                .withFailMessage(ERR_800
                        .toString("Список платежей не может быть пустым"))
                .isNotEmpty();

        payments = new ArrayList<>();
        BigDecimal paymentsSum = ZERO;
        // Null means no non-cash payment has been seen yet. It stays null for cash-only bills,
        // which makes the later cashless cap check skip entirely.
        BigDecimal cashlessPaymentsSum = null;
        HashSet<PaymentType> paymentTypes = new HashSet<>();

        for (Payment intermediatePayment : intermediatePayments) {
            assertThat(intermediatePayment)
                    .withFailMessage(ERR_800
                            .toString("Контекст платежа должен быть задан"))
                    .isNotNull();
            assertThat(intermediatePayment.getType())
                    .withFailMessage(ERR_800
                            .toString("Тип платежа должен быть задан"))
                    .isNotNull();
            // HashSet.add returns false for a type already seen, so two payments of the same type
            // fail here, even if their sums differ.
            assertThat(paymentTypes.add(intermediatePayment.getType()))
                    .withFailMessage(ERR_800
                            .toString("Допустимо не более одного платежа каждого типа"))
                    .isTrue();
            assertThat(intermediatePayment.getSum())
                    .withFailMessage(ERR_800
                            .toString("Сумма платежа должна быть указана"))
                    .isNotNull();
            assertThat(intermediatePayment.getSum())
                    .withFailMessage(ERR_800
                            .toString("Сумма платежа должна быть больше или равна нулю"))
                    .isGreaterThanOrEqualTo(ZERO);
            assertThat(numberOfDecimalPlaces(intermediatePayment.getSum()))
                    .withFailMessage(ERR_800
                            .toString("Допустимо не более двух знаков после запятой в сумме платежа"))
                    .isLessThanOrEqualTo(2);
            paymentsSum = paymentsSum.add(intermediatePayment.getSum());
            // Cash must be strictly positive, while other payment types may be zero. Every
            // non-cash sum, zero included, turns the cashless total from null into a number.
            if (intermediatePayment.getType() == PaymentType.CASH) {
                assertThat(intermediatePayment.getSum())
                        .withFailMessage(ERR_800
                                .toString("Полученная сумма наличных должна быть больше нуля"))
                        .isGreaterThan(ZERO);
            } else {
                if (equalNull(cashlessPaymentsSum)) {
                    cashlessPaymentsSum = ZERO;
                }
                cashlessPaymentsSum = cashlessPaymentsSum.add(intermediatePayment.getSum());
            }
            payments.add(intermediatePayment);
        }

        // The amount due is built the same way as in the modifier check: the accumulated total
        // plus the modifier's affectedSum when a modifier is given.
        BigDecimal totalSum = tradeOperationAccumulationRegistrator.getTotalSum();
        if (modifierParameters != null) {
            totalSum = totalSum.add(modifierParameters.affectedSum());
        }

        // Overpayment is allowed overall, but the cashless part alone may not exceed the amount
        // due. For example, with 100.00 due, cash 50.00 plus card 60.00 passes (110.00 ≥ 100.00,
        // 60.00 ≤ 100.00), while card 120.00 alone fails the second check.
        assertThat(paymentsSum)
                .withFailMessage(ERR_800
                        .toString("Сумма всех платежей меньше итога по чеку"))
                .isGreaterThanOrEqualTo(totalSum);
        if (notNull(cashlessPaymentsSum)) {
            assertThat(cashlessPaymentsSum)
                    .withFailMessage(ERR_800
                            .toString("Сумма безналичных платежей больше итога по чеку"))
                    .isLessThanOrEqualTo(totalSum);
        }
    }

    //optional
    private void preProcessParentTicket() {
        TradeOperation tradeOperation = tradeOperationProvider.get();
        TradeOperationType tradeOperationType = tradeOperation.getType();

        // Parent-ticket data is validated only for SELL_RETURN and BUY_RETURN. For other operation
        // types it is ignored here and also skipped in process.
        if (!isReversingTradeOperation(tradeOperationType)) {
            return;
        }

        CloseHandlerParameters parameters = getParameters();
        ParentTicketParameters parentTicketParameters = parameters.getParentTicketParameters();

        if (parentTicketParameters == null) {
            return;
        }

        // The registration number must be non-empty and at most 50 characters. The OFD number only
        // has to be non-null and within the same 50-character limit, so an empty value passes.
        assertThat(parentTicketParameters.getRnm())
                .withFailMessage(ERR_800.toString("РНМ чека основания должен быть указан"))
                .isNotEmpty();
        assertThat(parentTicketParameters.getRnm())
                .withFailMessage(ERR_800.toString("РНМ чека основания не может быть больше 50 символов"))
                .hasSizeLessThanOrEqualTo(50);
        assertThat(parentTicketParameters.getOperationDateTime())
                .withFailMessage(ERR_800.toString("Дата и время чека основания должны быть указаны."))
                .isNotNull();
        assertThat(parentTicketParameters.getOfdNumber())
                .withFailMessage(ERR_800.toString("Фискальный признак чека основания должен быть указан."))
                .isNotNull();
        assertThat(parentTicketParameters.getOfdNumber())
                .withFailMessage(ERR_800.toString("Фискальный признак чека основания не может быть больше 50 символов"))
                .hasSizeLessThanOrEqualTo(50);
        assertThat(parentTicketParameters.getTotalSum())
                .withFailMessage(ERR_800.toString("Итоговая сумма чека основания должна быть указана"))
                .isNotNull();
        assertThat(numberOfDecimalPlaces(parentTicketParameters.getTotalSum()))
                .withFailMessage(ERR_800.toString("Допустимо не более двух знаков после запятой в итоговой сумме чека основания"))
                .isLessThanOrEqualTo(2);
        // Unlike the modifier sum, a parent-ticket total of zero is accepted. Only negative totals
        // are rejected.
        assertThat(parentTicketParameters.getTotalSum())
                .withFailMessage(ERR_800.toString("Итоговая сумма чека основания не должна быть отрицательной."))
                .isGreaterThanOrEqualTo(ZERO);
    }

    //optional
    private void preProcessTag() {
        CloseHandlerParameters parameters = getParameters();
        String tag = parameters.getTag();
        // The tag is optional. When present it may be empty but not longer than 255 characters.
        if (tag != null) {
            assertThat(tag)
                    .withFailMessage(ERR_800.toString("Служебная информация не может быть длиннее 255 символов"))
                    .hasSizeLessThanOrEqualTo(255);
        }
    }

    @Override
    protected TradeOperationDocument process() {
        CloseHandlerParameters parameters = getParameters();
        GeneralModifierParameters modifierParameters = parameters.getModifierParameters();
        ParentTicketParameters parentTicketParameters = parameters.getParentTicketParameters();
        TradeOperation tradeOperation = tradeOperationProvider.get();

        tradeOperation.setText(parameters.getText());
        // Closing time comes from the handler's date-time context, the same source nextMode uses.
        tradeOperation.setClosingDateTime(getDateTimeContext());
        // The sum is read before taxes and the modifier are registered. The total sum is read
        // later, after the modifier, so the two values can differ by the modifier's effect.
        tradeOperation.setSum(tradeOperationAccumulationRegistrator.getSum());
        tradeOperation.setTag(parameters.getTag());

        // Uses the same gate as preProcessParentTicket, so a parent ticket is attached only to
        // return operations that also passed its validation.
        if (parentTicketParameters != null && isReversingTradeOperation(tradeOperation.getType())) {
            ParentTicket parentTicket = new ParentTicket();

            parentTicket.setRnm(parentTicketParameters.getRnm());
            parentTicket.setOfdNumber(parentTicketParameters.getOfdNumber());
            parentTicket.setOperationDateTime(parentTicketParameters.getOperationDateTime());
            parentTicket.setTotalSum(parentTicketParameters.getTotalSum());
            parentTicket.setRegisteredInOffline(parentTicketParameters.isRegisteredInOffline());

            tradeOperation.setParentTicket(parentTicket);
        }

        // The shift is opened if needed, keyed to the operation's opening time, before any tax,
        // payment or document is registered against it.
        shiftRegistrator.registerOpenShiftIfNecessary(tradeOperation.getOpeningDateTime());
        // Bill-level tax groups are attached to the operation first and then accumulated. An empty
        // list is passed when the request named none.
        taxRegistrator.register(taxGroups).in(tradeOperation);
        tradeOperationAccumulationRegistrator.registerTaxes(tradeOperation);

        if (modifierParameters != null) {
            GeneralModifier modifier = new GeneralModifier();
            modifier.setType(modifierParameters.getType());
            modifier.setSum(modifierParameters.getSum());
            modifier.setName(modifierParameters.getName());
            // Modifier taxes are attached to the modifier before it is accumulated, so the
            // accumulation sees the modifier together with its taxes.
            taxRegistrator.register(modifierTaxGroups).in(modifier);
            tradeOperationAccumulationRegistrator.registerModifier(modifier);
            tradeOperation.setModifier(modifier);
        }

        // The total is taken only after registerModifier, so it includes the modifier's effect on
        // the bill.
        tradeOperation.setTotalSum(tradeOperationAccumulationRegistrator.getTotalSum());

        // Payments are attached to the operation, then accumulated from the operation's own
        // payment list, and change is computed only after both steps.
        paymentRegistrator.register(payments).in(tradeOperation);
        tradeOperationAccumulationRegistrator.registerPayments(tradeOperation.getPayments());
        tradeOperationAccumulationRegistrator.registerCashChangeSum(tradeOperation);

        // beginRegister and endRegister bracket the offline document registration for this
        // operation type and are called as a pair around it.
        tradeOperationShiftAccumulationRegistrator.beginRegister(tradeOperation.getType());
        tradeOperationOfflineDocumentRegistrator.registerClose(tradeOperation);
        tradeOperationShiftAccumulationRegistrator.endRegister();

        // The operation is removed from the provider only after every registration has succeeded.
        // The document is then returned from the in-memory object still held here.
        tradeOperationProvider.delete(tradeOperation);

        return tradeOperation.getDocument();
    }

    @Override
    protected Mode nextMode() {
        // The next mode is derived from the current shift, which may have just been opened above,
        // and the handler's date-time context.
        return getMode(shiftRegistrator.shift(), getDateTimeContext());
    }

    /**
     * Only the two return types count as reversing; every other TradeOperationType returns false.
     */
    private static boolean isReversingTradeOperation(TradeOperationType tradeOperationType) {
        return tradeOperationType == TradeOperationType.SELL_RETURN
                || tradeOperationType == TradeOperationType.BUY_RETURN;
    }

}
