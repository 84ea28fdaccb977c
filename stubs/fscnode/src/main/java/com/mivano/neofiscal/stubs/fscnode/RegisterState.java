/*
 * Stand-in for the OFD's FSCNode server (the fiscal data operator's node, which can't be had here):
 * what the node keeps in memory for one cash register - initialisation, counters, shifts and their totals,
 * the registered bills and the Z-reports of closed shifts.
 */
package com.mivano.neofiscal.stubs.fscnode;

import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.MoneyPlacementOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDPaymentView;
import com.mivano.neofiscal.nfd.core.fscnode.client.TaxView;
import com.mivano.neofiscal.nfd.core.fscnode.requests.AbstractComplexOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ArrayOfTax;
import com.mivano.neofiscal.nfd.core.fscnode.requests.BaseModifierItem;
import com.mivano.neofiscal.nfd.core.fscnode.requests.BasePayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.CardPayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.CashPayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.CommodityItem;
import com.mivano.neofiscal.nfd.core.fscnode.requests.DiscountItem;
import com.mivano.neofiscal.nfd.core.fscnode.requests.Tax;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import static java.math.BigDecimal.ZERO;

/**
 * Keeps one register's counters and shift totals in memory. registerTradeOperation and
 * registerMoneyPlacement both go through beginDocument. It opens a new Shift, numbered one past
 * the last and holding a copy of the non-resettable sums, when none exists or the last one has a
 * closure time, then raises the document number. Amounts then go into the shift's per-type views,
 * sections, modifiers and tax rows and into cashSum. withdrawCash skips beginDocument, so it needs
 * a shift to exist already.
 */
final class RegisterState {
    /** Trade operation types by index: 0 sell, 1 buy, 2 sell return, 3 buy return (as the driver reads them in reports). */
    static final String[] OPERATION_TYPES = {"[Продажа]", "[Покупка]", "[Возврат продажи]", "[Возврат покупки]"};
    /** Money placement types by index: 0 deposit, 1 withdrawal. */
    static final String[] MONEY_PLACEMENT_TYPES = {"[Внесение]", "[Выплата]"};
    /** Modifier types by index: 0 discount, 1 markup. */
    static final String[] MODIFIER_TYPES = {"[Скидка]", "[Наценка]"};

    final String cashDeskCode;
    /** Context handed out by PerformInitialization, active once ConfirmInitialization has come. */
    String pendingClientAreaContext;
    String clientAreaContext;
    String hardwareFootprint;

    /** Continuous number over trade operations and money placements. */
    long documentNumber;
    final long[] operationNumbers = new long[4];
    final long[] moneyPlacementNumbers = new long[2];
    int xReportNumber;
    OffsetDateTime lastOperationDateTime;
    BigDecimal cashSum = ZERO;
    /** Non-resettable sums per trade operation type. */
    final BigDecimal[] nonNullable = zeros(4);

    /** The open shift, or the last closed one (null before the first operation). */
    Shift shift;
    final Map<Integer, ExtendedWorkSessionView> closedShifts = new HashMap<>();
    final Map<String, ExtendedBill> billsByNumber = new HashMap<>();
    final Map<String, ExtendedBill> billsByClientGuid = new HashMap<>();

    RegisterState(String cashDeskCode) {
        this.cashDeskCode = cashDeskCode;
    }

    void registerTradeOperation(int type, AbstractComplexOperationRequest request, boolean offline) {
        Shift shift = beginDocument(request.getOperationDateTime());
        operationNumbers[type]++;
        BigDecimal amount = request.getAmount();
        boolean income = type == 0 || type == 3;
        OFDOperationView operation = shift.operations[type];
        operation.setCount(operation.getCount() + 1);
        operation.setOfflineCount(operation.getOfflineCount() + (offline ? 1 : 0));
        operation.setAmount(operation.getAmount().add(amount));
        if (request.getChangeAmount() != null) {
            operation.setChangeAmount(operation.getChangeAmount().add(request.getChangeAmount()));
        }
        if (request.getPayments() != null) {
            for (BasePayment payment : request.getPayments().getBasePayment()) {
                OFDPaymentView view = payment instanceof CashPayment ? operation.getCash()
                        : payment instanceof CardPayment ? operation.getCard() : operation.getMobile();
                view.setCount(view.getCount() + 1);
                view.setAmount(view.getAmount().add(payment.getSum()));
                if (payment instanceof CashPayment) {
                    cashSum = income ? cashSum.add(payment.getSum()) : cashSum.subtract(payment.getSum());
                }
            }
        }
        shift.revenue = income ? shift.revenue.add(amount) : shift.revenue.subtract(amount);
        nonNullable[type] = nonNullable[type].add(amount);
        shift.total.add(type, amount);
        if (request.getItems() != null) {
            for (CommodityItem item : request.getItems().getCommodityItem()) {
                shift.sections.computeIfAbsent(String.valueOf(item.getSectionCode()), x -> new Totals()).add(type, item.getSum());
                addTaxes(shift, type, item.getTaxes(), item.getSum(), false);
                addModifier(shift, type, item.getModifier());
            }
        }
        addModifier(shift, type, request.getModifier());
    }

    void registerMoneyPlacement(int type, OffsetDateTime dateTime, BigDecimal amount, boolean offline) {
        Shift shift = beginDocument(dateTime);
        moneyPlacementNumbers[type]++;
        addMoneyPlacement(shift, type, amount, offline);
    }

    /** Withdraws the cash sum before closing, as the driver does with WithdrawCash. */
    void withdrawCash() {
        documentNumber++;
        moneyPlacementNumbers[1]++;
        addMoneyPlacement(shift, 1, cashSum, false);
    }

    private Shift beginDocument(OffsetDateTime dateTime) {
        if (shift == null || shift.closure != null) {
            shift = new Shift(shift == null ? 1 : shift.number + 1, dateTime, nonNullable.clone(), documentNumber + 1);
        }
        documentNumber++;
        shift.documentCount++;
        lastOperationDateTime = dateTime;
        return shift;
    }

    private void addMoneyPlacement(Shift shift, int type, BigDecimal amount, boolean offline) {
        MoneyPlacementOperationView view = shift.moneyPlacements[type];
        view.setCount(view.getCount() + 1);
        view.setOfflineCount(view.getOfflineCount() + (offline ? 1 : 0));
        view.setAmount(view.getAmount().add(amount));
        cashSum = type == 0 ? cashSum.add(amount) : cashSum.subtract(amount);
    }

    private void addModifier(Shift shift, int type, BaseModifierItem modifier) {
        if (modifier == null) {
            return;
        }
        boolean discount = modifier instanceof DiscountItem;
        OFDOperationView operation = shift.operations[type];
        shift.modifiers[discount ? 0 : 1].add(type, modifier.getSum());
        if (discount) {
            operation.setDiscountAmount(operation.getDiscountAmount().add(modifier.getSum()));
        } else {
            operation.setMarkupAmount(operation.getMarkupAmount().add(modifier.getSum()));
        }
        addTaxes(shift, type, modifier.getTaxes(), modifier.getSum(), discount);
    }

    /** Turnover and tax per tax rate and operation type; a discount lowers both. */
    private void addTaxes(Shift shift, int type, ArrayOfTax taxes, BigDecimal turnover, boolean subtract) {
        if (taxes == null) {
            return;
        }
        for (Tax tax : taxes.getTax()) {
            BigDecimal percent = BigDecimal.valueOf(tax.getPercent(), 3).setScale(2, RoundingMode.HALF_UP);
            TaxView view = shift.taxes.computeIfAbsent(type + "|" + tax.getTaxType() + "|" + percent, x -> {
                TaxView created = new TaxView();
                created.setType(tax.getTaxType() == TaxType.VAT ? "[НДС]" : "[" + tax.getTaxType() + "]");
                created.setPercent(percent);
                created.setOperationType(OPERATION_TYPES[type]);
                created.setTurnover(ZERO);
                created.setAmount(ZERO);
                return created;
            });
            view.setTurnover(subtract ? view.getTurnover().subtract(turnover) : view.getTurnover().add(turnover));
            view.setAmount(subtract ? view.getAmount().subtract(tax.getSum()) : view.getAmount().add(tax.getSum()));
            view.setTurnoverWithoutTax(view.getTurnover().subtract(view.getAmount()));
        }
    }

    static BigDecimal[] zeros(int length) {
        BigDecimal[] result = new BigDecimal[length];
        Arrays.fill(result, ZERO);
        return result;
    }

    static final class Shift {
        final int number;
        final OffsetDateTime opening;
        OffsetDateTime closure;
        final long firstDocumentNumber;
        int documentCount;
        BigDecimal revenue = ZERO;
        final BigDecimal[] startNonNullable;
        final OFDOperationView[] operations = new OFDOperationView[4];
        final MoneyPlacementOperationView[] moneyPlacements = new MoneyPlacementOperationView[2];
        final Map<String, Totals> sections = new TreeMap<>();
        final Totals[] modifiers = {new Totals(), new Totals()};
        final Totals total = new Totals();
        final Map<String, TaxView> taxes = new LinkedHashMap<>();

        Shift(int number, OffsetDateTime opening, BigDecimal[] startNonNullable, long firstDocumentNumber) {
            this.number = number;
            this.opening = opening;
            this.startNonNullable = startNonNullable;
            this.firstDocumentNumber = firstDocumentNumber;
            for (int i = 0; i < operations.length; i++) {
                OFDOperationView operation = new OFDOperationView();
                operation.setType(OPERATION_TYPES[i]);
                operation.setAmount(ZERO);
                operation.setDiscountAmount(ZERO);
                operation.setMarkupAmount(ZERO);
                operation.setChangeAmount(ZERO);
                operation.setCash(payment());
                operation.setCard(payment());
                operation.setCredit(payment());
                operation.setTare(payment());
                operation.setMobile(payment());
                operations[i] = operation;
            }
            for (int i = 0; i < moneyPlacements.length; i++) {
                moneyPlacements[i] = new MoneyPlacementOperationView();
                moneyPlacements[i].setType(MONEY_PLACEMENT_TYPES[i]);
                moneyPlacements[i].setAmount(ZERO);
            }
        }

        private static OFDPaymentView payment() {
            OFDPaymentView payment = new OFDPaymentView();
            payment.setAmount(ZERO);
            return payment;
        }
    }

    /** Count and sum per trade operation type. */
    static final class Totals {
        final long[] count = new long[4];
        final BigDecimal[] sum = zeros(4);

        Totals add(int type, BigDecimal amount) {
            count[type]++;
            sum[type] = sum[type].add(amount);
            return this;
        }

        Totals add(Totals other) {
            for (int i = 0; i < 4; i++) {
                count[i] += other.count[i];
                sum[i] = sum[i].add(other.sum[i]);
            }
            return this;
        }
    }
}
