/*
 * Closes an open trade operation (a receipt) in two phases: preProcess validates the items, the
 * optional general modifier, the check-level and modifier tax groups, the payments and the tag,
 * and process then writes the results. Validation fails through AssertJ assertions carrying
 * ERR_800 messages. The payments, taxGroups and modifierTaxGroups fields are filled during
 * validation and read by process, so process depends on preProcess having run first. process
 * stamps the operation, registers the shift, taxes, modifier, payments and cash change, records
 * the close as an offline document, and deletes the open operation. Its result is the operation's
 * document.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.commons.utils.DecimalUtils;
import com.mivano.neofiscal.commons.utils.Is;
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
import com.mivano.neofiscal.nfd.core.utils.ModeUtils;
import com.mivano.neofiscal.nfd.core.utils.TaxGroupUtils;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxApplicationMode;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.TaxApplicationModeSetting;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.GeneralModifier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.val;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Handler for the close command, taking CloseHandlerParameters and producing a
 * TradeOperationDocument.
 */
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
     * Payments accepted by preProcessPayments, in input order, and later passed to the payment
     * registrator.
     */
    private List<Payment> payments;
    /**
     * Tax groups resolved from the check-level tax group numbers. The list is empty when none were
     * given.
     */
    private List<TaxGroup> taxGroups;
    /**
     * Tax groups resolved from the modifier's numbers. preProcessModifierTaxes resets it to an
     * empty list on each run, so preProcessTaxes can read it even when there is no modifier.
     */
    private List<TaxGroup> modifierTaxGroups;

    /**
     * All collaborators come from the shared CoreContext, so the providers and registrators used
     * here are the same instances other handlers in that context see.
     */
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

    /**
     * The handler may only run while a bill is open.
     */
    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.BILL_OPEN;
    }

    @Override
    protected void preProcess() {
        // Base checks run before the close-specific checks.
        super.preProcess();

        preProcessItems();
        preProcessModifier();
        // Modifier taxes must be resolved before preProcessTaxes, because that step compares
        // against modifierTaxGroups.
        preProcessModifierTaxes();
        preProcessTaxes();
        preProcessPayments();
        preProcessTag();
    }

    /**
     * A receipt cannot be closed without at least one item.
     */
    private void preProcessItems() {
        val tradeOperation = tradeOperationProvider.get();

        assertThat(tradeOperation.getItems())
                .withFailMessage(Error.ERR_800.toString("Список товаров и услуг не может быть пустым"))
                .isNotEmpty();
    }

    /**
     * The modifier is optional. When it is present, its type, a positive sum with at most two
     * decimals, and a non-empty name of at most 255 characters are all required.
     */
    private void preProcessModifier() {
        val modifierParameters = getParameters().getModifierParameters();

        if (modifierParameters == null) {
            return;
        }

        assertThat(modifierParameters.getType())
                .withFailMessage(Error.ERR_800.toString("Тип модификатора должен быть указан"))
                .isNotNull();

        assertThat(modifierParameters.getSum())
                .withFailMessage(Error.ERR_800.toString("Сумма модификатора должна быть указана"))
                .isNotNull();

        assertThat(modifierParameters.getSum())
                .withFailMessage(Error.ERR_800.toString("Сумма модификатора должна быть больше нуля"))
                .isGreaterThan(BigDecimal.ZERO);

        assertThat(DecimalUtils.numberOfDecimalPlaces(modifierParameters.getSum()))
                .withFailMessage(Error.ERR_800.toString("Превышена допустимая точность в сумме модификатора"))
                .isLessThanOrEqualTo(2);

        assertThat(modifierParameters.getName())
                .withFailMessage(Error.ERR_800.toString("Наименование модификатора не может быть пустым"))
                .isNotEmpty();

        assertThat(modifierParameters.getName())
                .withFailMessage(Error.ERR_800.toString("Наименование модификатора не может быть длиннее 255 символов"))
                .hasSizeLessThanOrEqualTo(255);

        // The current total plus the modifier's affectedSum must not go below zero. For example, a
        // total of 50 with an affectedSum of -60 fails, and one of -50 passes with a total of 0.
        assertThat(tradeOperationAccumulationRegistrator.getTotalSum().add(modifierParameters.affectedSum()))
                .withFailMessage(Error.ERR_800.toString("Отрицательный итог чека"))
                .isGreaterThanOrEqualTo(BigDecimal.ZERO);
    }

    private void preProcessModifierTaxes() {
        modifierTaxGroups = new ArrayList<>();

        val modifierParameters = getParameters().getModifierParameters();

        if (modifierParameters == null) {
            return;
        }

        // Nulls are rejected before lookup, so taxGroupProvider is never asked for a null number.
        if (Is.notEmpty(modifierParameters.getTaxGroupNumbers())) {
            assertThat(modifierParameters.getTaxGroupNumbers())
                    .withFailMessage(Error.ERR_800.toString("Список номеров налоговых групп не может содержать пустых значений"))
                    .doesNotContainNull();

            modifierParameters.getTaxGroupNumbers()
                    .forEach(taxGroupNumber -> modifierTaxGroups.add(taxGroupProvider.get(taxGroupNumber)));

            // Two groups with the same tax type in the modifier are rejected, even if their
            // numbers differ.
            assertThat(TaxGroupUtils.hasUniqueTaxTypes(modifierTaxGroups))
                    .withFailMessage(Error.ERR_800.toString("В модификаторе налог с определённым типом должен встречаться не более одного раза"))
                    .isTrue();
        }
    }

    /**
     * Either explicit check-level tax groups are given and validated, or the item and modifier
     * taxes are checked for consistency.
     */
    private void preProcessTaxes() {
        taxGroups = new ArrayList<>();

        val parameters = getParameters();
        val tradeOperation = tradeOperationProvider.get();
        val modifierParameters = getParameters().getModifierParameters();

        if (Is.notEmpty(parameters.getTaxGroupNumbers())) {
            assertThat(parameters.getTaxGroupNumbers())
                    .withFailMessage(Error.ERR_800.toString("Список номеров налоговых групп не может содержать пустых значений"))
                    .doesNotContainNull();

            // Check-level taxes are allowed only when the TaxApplicationMode setting is DOCUMENT.
            assertThat(settingsProvider.get(TaxApplicationModeSetting.class).getValue())
                    .withFailMessage(Error.ERR_800.toString("Не допустимо указание налогов на чек при текущих настройках"))
                    .isEqualByComparingTo(TaxApplicationMode.DOCUMENT);

            // With a modifier present, the check's tax group numbers and the modifier's must
            // extract to equal values.
            if (Is.notNull(modifierParameters)) {
                assertThat(TaxGroupUtils.extractTaxGroupNumbers(parameters.getTaxGroupNumbers()))
                        .withFailMessage(Error.ERR_800.toString("Налоги на чек должны совпадать с налогами указанными в модификаторе на чек"))
                        .isEqualTo(TaxGroupUtils.extractTaxGroupNumbers(modifierParameters.getTaxGroupNumbers()));
            }

            parameters.getTaxGroupNumbers()
                    .forEach(taxGroupNumber -> taxGroups.add(taxGroupProvider.get(taxGroupNumber)));

            assertThat(TaxGroupUtils.hasUniqueTaxTypes(taxGroups))
                    .withFailMessage(Error.ERR_800.toString("Налог на чек с определённым типом должен встречаться не более одного раза"))
                    .isTrue();
        } else {
            // No check-level taxes were given here. The items' taxes and the modifier's resolved
            // groups are compared instead.
            val hasItemTaxes = TaxGroupUtils.hasTaxes(tradeOperation.getItems());
            val hasGeneralModifierTaxes = Is.notEmpty(modifierTaxGroups);

            // When both items and modifier carry taxes, their sets of unique tax percents must be
            // equal. For example, items at 12 percent and a modifier group at 12 percent pass, and
            // a modifier at 0 percent fails.
            if (hasItemTaxes && hasGeneralModifierTaxes) {
                assertThat(TaxGroupUtils.extractUniqueTaxPercents(tradeOperation.getItems()))
                        .withFailMessage(Error.ERR_800.toString("Налоговая ставка модификатора на чек не может отличаться от налоговой ставки в позициях"))
                        .isEqualTo(TaxGroupUtils.extractUniqueTaxPercents(modifierTaxGroups));
            }

            // With a modifier but untaxed items, the empty check-level list is compared to the
            // modifier's numbers under the same equality rule used above.
            if (Is.notNull(modifierParameters) && !hasItemTaxes) {
                assertThat(TaxGroupUtils.extractTaxGroupNumbers(parameters.getTaxGroupNumbers()))
                        .withFailMessage(Error.ERR_800.toString("Налоги на чек должны совпадать с налогами указанными в модификаторе на чек"))
                        .isEqualTo(TaxGroupUtils.extractTaxGroupNumbers(modifierParameters.getTaxGroupNumbers()));
            }
        }
    }

    /**
     * Validates each payment, sums all payments and the non-cash ones separately, and checks both
     * sums against the receipt total including the modifier.
     */
    private void preProcessPayments() {
        val parameters = getParameters();
        val modifierParameters = getParameters().getModifierParameters();

        val intermediatePayments = parameters.getPayments();

        assertThat(intermediatePayments)
                .withFailMessage(Error.ERR_800.toString("Список платежей не может быть пустым"))
                .isNotEmpty();

        payments = new ArrayList<>();

        BigDecimal paymentsSum = BigDecimal.ZERO;
        // Stays null until a non-cash payment is seen, so the upper-bound check below is skipped
        // for cash-only receipts.
        BigDecimal cashlessPaymentsSum = null;

        val paymentTypes = new HashSet<PaymentType>();
        for (val intermediatePayment : intermediatePayments) {
            assertThat(intermediatePayment)
                    .withFailMessage(Error.ERR_800.toString("Контекст платежа должен быть задан"))
                    .isNotNull();

            assertThat(intermediatePayment.getType())
                    .withFailMessage(Error.ERR_800.toString("Тип платежа должен быть задан"))
                    .isNotNull();

            // HashSet.add returns false for a type already seen, so a second payment of the same
            // type fails this assertion.
            assertThat(paymentTypes.add(intermediatePayment.getType()))
                    .withFailMessage(Error.ERR_800.toString("Допустимо не более одного платежа каждого типа"))
                    .isTrue();

            assertThat(intermediatePayment.getSum())
                    .withFailMessage(Error.ERR_800.toString("Сумма платежа должна быть указана"))
                    .isNotNull();

            assertThat(intermediatePayment.getSum())
                    .withFailMessage(Error.ERR_800.toString("Сумма платежа должна быть больше или равна нулю"))
                    .isGreaterThanOrEqualTo(BigDecimal.ZERO);

            assertThat(DecimalUtils.numberOfDecimalPlaces(intermediatePayment.getSum()))
                    .withFailMessage(Error.ERR_800.toString("Допустимо не более двух знаков после запятой в сумме платежа"))
                    .isLessThanOrEqualTo(2);

            paymentsSum = paymentsSum.add(intermediatePayment.getSum());

            // Cash must be strictly positive. Other types may be zero and still count toward the
            // non-cash sum.
            if (intermediatePayment.getType() == PaymentType.CASH) {
                assertThat(intermediatePayment.getSum())
                        .withFailMessage(Error.ERR_800.toString("Полученная сумма наличных должна быть больше нуля"))
                        .isGreaterThan(BigDecimal.ZERO);
            } else {
                if (Is.equalNull(cashlessPaymentsSum)) {
                    cashlessPaymentsSum = BigDecimal.ZERO;
                }

                cashlessPaymentsSum = cashlessPaymentsSum.add(intermediatePayment.getSum());
            }

            payments.add(intermediatePayment);
        }

        // The same total as the modifier check: the accumulated total plus affectedSum when a
        // modifier exists.
        BigDecimal totalSum = tradeOperationAccumulationRegistrator.getTotalSum();
        if (modifierParameters != null) {
            totalSum = totalSum.add(modifierParameters.affectedSum());
        }

        // Overpayment is allowed, but non-cash payments may not exceed the total. With a total of
        // 100, cash 150 with card 0 passes, while card 120 fails the check below even if the
        // overall sum is enough.
        assertThat(paymentsSum)
                .withFailMessage(Error.ERR_800.toString("Сумма всех платежей меньше итога по чеку"))
                .isGreaterThanOrEqualTo(totalSum);

        if (Is.notNull(cashlessPaymentsSum)) {
            assertThat(cashlessPaymentsSum)
                    .withFailMessage(Error.ERR_800.toString("Сумма безналичных платежей больше итога по чеку"))
                    .isLessThanOrEqualTo(totalSum);
        }
    }

    /**
     * The tag is optional. When it is given, it may be at most 255 characters.
     */
    private void preProcessTag() {
        CloseHandlerParameters parameters = getParameters();

        String tag = parameters.getTag();
        if (tag != null) {
            assertThat(tag)
                    .withFailMessage(Error.ERR_800.toString("Служебная информация не может быть длиннее 255 символов"))
                    .hasSizeLessThanOrEqualTo(255);
        }
    }

    @Override
    protected TradeOperationDocument process() {
        val parameters = getParameters();
        val modifierParameters = parameters.getModifierParameters();

        val tradeOperation = tradeOperationProvider.get();

        tradeOperation.setText(parameters.getText());
        // The closing time comes from the handler's date-time context, the same value nextMode
        // uses.
        tradeOperation.setClosingDateTime(getDateTimeContext());
        tradeOperation.setSum(tradeOperationAccumulationRegistrator.getSum());
        tradeOperation.setTag(parameters.getTag());

        // A shift is opened if needed, based on when the operation was opened rather than when it
        // closes.
        shiftRegistrator.registerOpenShiftIfNecessary(tradeOperation.getOpeningDateTime());

        // Check-level taxes are attached to the operation first, and registerTaxes then folds them
        // into the accumulation.
        taxRegistrator.register(taxGroups).in(tradeOperation);
        tradeOperationAccumulationRegistrator.registerTaxes(tradeOperation);

        if (modifierParameters != null) {
            val modifier = new GeneralModifier();

            modifier.setType(modifierParameters.getType());
            modifier.setSum(modifierParameters.getSum());
            modifier.setName(modifierParameters.getName());

            // Modifier taxes are attached to the modifier before it is registered, so the
            // registrator sees them.
            taxRegistrator.register(modifierTaxGroups).in(modifier);
            tradeOperationAccumulationRegistrator.registerModifier(modifier);

            tradeOperation.setModifier(modifier);
        }

        // The total is read only after the modifier is registered, unlike the sum set earlier from
        // getSum.
        tradeOperation.setTotalSum(tradeOperationAccumulationRegistrator.getTotalSum());

        paymentRegistrator.register(payments).in(tradeOperation);
        // Payments are registered from the operation's own list as attached by paymentRegistrator,
        // and the cash change is computed only after that.
        tradeOperationAccumulationRegistrator.registerPayments(tradeOperation.getPayments());
        tradeOperationAccumulationRegistrator.registerCashChangeSum(tradeOperation);

        // The offline close document is recorded between beginRegister and endRegister, bracketing
        // the shift accumulation for this operation type.
        tradeOperationShiftAccumulationRegistrator.beginRegister(tradeOperation.getType());
        tradeOperationOfflineDocumentRegistrator.registerClose(tradeOperation);
        tradeOperationShiftAccumulationRegistrator.endRegister();

        // The open operation is deleted, but the local reference is still used to return its
        // document.
        tradeOperationProvider.delete(tradeOperation);

        return tradeOperation.getDocument();
    }

    /**
     * The mode after closing is derived from the current shift and the same date-time context used
     * as the closing time.
     */
    @Override
    protected Mode nextMode() {
        return ModeUtils.getMode(shiftRegistrator.shift(), getDateTimeContext());
    }

}
