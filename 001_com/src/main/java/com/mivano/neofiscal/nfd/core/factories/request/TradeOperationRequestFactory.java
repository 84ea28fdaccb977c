/*
 * Builds the request string for a trade operation (sale, sale return, purchase or purchase return)
 * from a domain TradeOperation and an already rendered Bill, and hands it to
 * OperationRequestHelper.prepareRequestString for serialization. create is the one public entry
 * point. It picks the request class from the operation type, fills items, domain, payments, the
 * operation-level modifier and taxes through static mapping helpers, and then copies amounts,
 * timestamps, cash desk code, cashier number, bill content and customer contacts. Items, modifiers
 * and the operation itself all convert taxes through createTaxes, so the same tax rules apply at
 * every level. The mapping helpers keep no state.
 */
package com.mivano.neofiscal.nfd.core.factories.request;

import com.mivano.neofiscal.commons.localization.helpers.WindowsLanguageHelper;
import com.mivano.neofiscal.nfd.core.entities.Bill;
import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.fscnode.requests.AbstractComplexOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ArrayOfBasePayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ArrayOfCommodityItem;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ArrayOfTax;
import com.mivano.neofiscal.nfd.core.fscnode.requests.BaseDomain;
import com.mivano.neofiscal.nfd.core.fscnode.requests.BaseModifierItem;
import com.mivano.neofiscal.nfd.core.fscnode.requests.BasePayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.CardPayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.CashPayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.CommodityItem;
import com.mivano.neofiscal.nfd.core.fscnode.requests.DiscountItem;
import com.mivano.neofiscal.nfd.core.fscnode.requests.DomainGasOil;
import com.mivano.neofiscal.nfd.core.fscnode.requests.DomainHotels;
import com.mivano.neofiscal.nfd.core.fscnode.requests.DomainParking;
import com.mivano.neofiscal.nfd.core.fscnode.requests.DomainService;
import com.mivano.neofiscal.nfd.core.fscnode.requests.DomainTaxi;
import com.mivano.neofiscal.nfd.core.fscnode.requests.DomainTrading;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ExtensionOption;
import com.mivano.neofiscal.nfd.core.fscnode.requests.IncomeOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.MarkupItem;
import com.mivano.neofiscal.nfd.core.fscnode.requests.MobilePayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.OutgoingOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ReversingIncomeOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ReversingOutgoingOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.Tax;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.HasTaxes;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Modifier;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.GasOilDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.HotelsDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.ParkingDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.ServiceDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.TaxiDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.TradingDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.BaseItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.BaseTax;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

public class TradeOperationRequestFactory {
    /**
     * Only requestHelper and kkmProvider are held between calls; each call to create reads the
     * current KKM afresh.
     */
    private final OperationRequestHelper requestHelper;
    private final KKMProvider kkmProvider;

    public TradeOperationRequestFactory(OperationRequestHelper requestHelper, KKMProvider kkmProvider) {
        this.requestHelper = requestHelper;
        this.kkmProvider = kkmProvider;
    }

    /**
     * Returns whatever prepareRequestString makes of the filled request object. Every call
     * produces a new ClientSystemGUID, so two calls for the same operation never yield identical
     * requests.
     */
    public String create(TradeOperation source, Bill bill) {
        KKM kkm = kkmProvider.get();
        // An unsupported operation type throws here, before any items or payments are mapped.
        AbstractComplexOperationRequest requestObject = createRequest(source.getType());

        // Item mapping runs first and can throw ValidationException when modifier items come in
        // the wrong order, so nothing after it is built for an invalid item list.
        requestObject.setItems(createItems(source.getItems()));
        requestObject.setDomain(createDomain(source.getDomain()));
        requestObject.setPayments(createPayments(source.getPayments()));
        requestObject.setModifier(createModifier(source.getModifier()));
        requestObject.setTaxes(createTaxes(source.getTaxes()));

        // Cash taken, change and total are copied as they are; no sums are recomputed or
        // cross-checked against items or payments here.
        requestObject.setTakenAmount(source.getCashTakenSum());
        requestObject.setChangeAmount(source.getCashChangeSum());
        requestObject.setAmount(source.getTotalSum());

        requestObject.setOperationDateTime(source.getOpeningDateTime());
        // The signing time is not the current clock: it reuses the opening time, the same value as
        // the operation time.
        requestObject.setSigningDateTime(source.getOpeningDateTime());
        requestObject.setKKMCashDeskCode(kkm.getCashDeskCode());
        // A fresh random UUID is generated on every call rather than taken from the source
        // operation.
        requestObject.setClientSystemGUID(UUID.randomUUID().toString());
        requestObject.setContextCashier(String.valueOf(source.getOperator().getNumber()));
        // Printer availability is reported as true unconditionally, whatever the device state.
        requestObject.setIsPrinterAvailable(true);

        requestObject.setBillContent(bill.getTextData());
        requestObject.setBillMetaData(bill.getMetaData());
        requestObject.setBillContentWidth(bill.getWidth());
        // The bill's Locale is reduced to a three-letter language name by WindowsLanguageHelper.
        requestObject.setDocumentLanguage(WindowsLanguageHelper.getThreeLetterName(bill.getLocale()));
        // An ExtensionOption object is always attached, even when email, phone and BIN are all
        // null; its fields are then simply null.
        requestObject.setExtensionOptions(createExtensionOptions(
                source.getCustomerEmail(),
                source.getCustomerPhone(),
                source.getCustomerBIN()
        ));
        requestObject.setTag(source.getTag());

        return requestHelper.prepareRequestString(requestObject);
    }

    /**
     * Walks the source items in order. A commodity item starts a new output entry, and a modifier
     * item attaches to the most recent commodity entry. Example: [C1, M, C2] gives two entries, C1
     * carrying the modifier; [M, C1] and [C1, M1, M2] both throw. Items that are neither kind are
     * skipped.
     */
    private static ArrayOfCommodityItem createItems(List<BaseItem> sourceItems) {
        ArrayOfCommodityItem result = new ArrayOfCommodityItem();
        // Holds the last commodity entry added; it stays null until the first commodity item,
        // which is how a leading modifier is detected.
        CommodityItem commodityItem = null;

        for (BaseItem sourceItem : sourceItems) {
            if (sourceItem instanceof com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem) {
                com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem sourceCommodityItem =
                        (com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem) sourceItem;

                commodityItem = new CommodityItem();

                commodityItem.setCode(sourceCommodityItem.getCode());
                commodityItem.setName(sourceCommodityItem.getName());
                commodityItem.setSectionCode(sourceCommodityItem.getSection().getCode());
                commodityItem.setExciseStamp(sourceCommodityItem.getExciseStamp());
                commodityItem.setPhysicalLabel(sourceCommodityItem.getPhysicalLabel());
                commodityItem.setProductId(sourceCommodityItem.getProductId());
                commodityItem.setBarcode(sourceCommodityItem.getBarcode());
                commodityItem.setMeasureUnitCode(sourceCommodityItem.getMeasureUnitCode());
                commodityItem.setPrice(sourceCommodityItem.getPrice());
                // Quantity is sent in thousandths as a long: 1.5 becomes 1500 and 2 becomes 2000.
                // longValueExact throws ArithmeticException if more than three decimal places
                // remain (0.0005 gives 0.5) or if the result leaves the long range.
                commodityItem.setQuantity(sourceCommodityItem.getQuantity()
                        .multiply(BigDecimal.valueOf(1000))
                        .longValueExact()
                );
                commodityItem.setSum(sourceCommodityItem.getSum());
                // Each item's own tax list goes through createTaxes, so a null list leaves the
                // item's taxes null rather than empty.
                commodityItem.setTaxes(createTaxes(sourceCommodityItem.getTaxes()));

                result.getCommodityItem().add(commodityItem);
            }
            else if (sourceItem instanceof ModifierItem) {
                ModifierItem sourceModifierItem = (ModifierItem) sourceItem;

                // A modifier item before any commodity item is rejected.
                if (commodityItem == null) {
                    throw new ValidationException(
                            "Нарушена очередность операций, список товаров/услуг должен начинаться с CommodityItem"
                    );
                }

                // Each commodity entry accepts at most one modifier; a second modifier item in a
                // row is rejected rather than replacing the first.
                if (commodityItem.getModifier() != null) {
                    throw new ValidationException(
                            "Нарушена очередность операций, невозможно закрепить за одним CommodityItem более одного модификатора"
                    );
                }

                commodityItem.setModifier(createModifier(sourceModifierItem));
            }
        }

        return result;
    }

    /**
     * Maps each of the four operation types to its request class; any other value throws
     * UnsupportedEnumValueException.
     */
    private static AbstractComplexOperationRequest createRequest(TradeOperationType type) {
        switch (type) {
            case SELL:
                return new IncomeOperationRequest();

            case SELL_RETURN:
                return new ReversingIncomeOperationRequest();

            case BUY:
                return new OutgoingOperationRequest();

            case BUY_RETURN:
                return new ReversingOutgoingOperationRequest();

            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    /**
     * Produces one payment entry per source payment, in source order, copying only the type
     * (through the concrete class) and the sum. An empty list yields an empty array, not null.
     */
    private static ArrayOfBasePayment createPayments(List<Payment> sourcePayments) {
        ArrayOfBasePayment result = new ArrayOfBasePayment();

        for (Payment sourcePayment : sourcePayments) {
            BasePayment payment = createPayment(sourcePayment.getType());
            payment.setSum(sourcePayment.getSum());

            result.getBasePayment().add(payment);
        }

        return result;
    }

    /**
     * The payment type picks the concrete payment class; any type other than CASH, CARD or MOBILE
     * throws UnsupportedEnumValueException.
     */
    private static BasePayment createPayment(PaymentType type) {
        switch (type) {
            case CASH:
                return new CashPayment();

            case CARD:
                return new CardPayment();

            case MOBILE:
                return new MobilePayment();

            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    /**
     * Serves both the operation-level modifier and per-item ModifierItems, since both satisfy
     * Modifier and HasTaxes. A null source returns null, which leaves the request without a
     * modifier. The type picks DiscountItem or MarkupItem, and the sum, name and taxes are copied.
     */
    private static <T extends Modifier & HasTaxes> BaseModifierItem createModifier(T sourceModifier) {
        if (sourceModifier == null) {
            return null;
        }

        BaseModifierItem modifier;
        ModifierType type = sourceModifier.getType();

        switch (type) {
            case DISCOUNT:
                modifier = new DiscountItem();
                break;

            case MARKUP:
                modifier = new MarkupItem();
                break;

            default:
                throw new UnsupportedEnumValueException(type);
        }

        modifier.setSum(sourceModifier.getSum());
        modifier.setName(sourceModifier.getName());
        modifier.setTaxes(createTaxes(sourceModifier.getTaxes()));

        return modifier;
    }

    /**
     * A null tax list maps to null, while an empty list maps to an empty ArrayOfTax, so absent and
     * empty stay distinguishable in the request.
     */
    private static <T extends BaseTax> ArrayOfTax createTaxes(List<T> sourceTaxes) {
        if (sourceTaxes == null) {
            return null;
        }

        ArrayOfTax result = new ArrayOfTax();

        for (T sourceTax : sourceTaxes) {
            Tax tax = createTax(sourceTax);
            result.getTax().add(tax);
        }

        return result;
    }

    private static Tax createTax(BaseTax sourceTax) {
        Tax tax = new Tax();
        TaxGroup taxGroup = sourceTax.getTaxGroup();

        // The tax group percent is sent in thousandths as a long: 12 becomes 12000 and 12.5
        // becomes 12500. More than three decimal places, or a value beyond the long range, makes
        // longValueExact throw ArithmeticException.
        tax.setPercent(taxGroup.getPercent()
                .multiply(BigDecimal.valueOf(1000))
                .longValueExact()
        );
        tax.setTaxType(taxGroup.getType());
        tax.setTaxationType(taxGroup.getTaxationType());
        tax.setSum(sourceTax.getSum());
        // Every tax is marked as included in the total sum; no source field controls this.
        tax.setIsInTotalSum(true);

        return tax;
    }

    /**
     * Tests the source domain against six known subclasses in turn and copies their fields into
     * the matching request class. TradingDomain carries no fields. Null returns null, and any
     * other subclass throws UnsupportedOperationException.
     */
    private static BaseDomain createDomain(com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.BaseDomain sourceDomain) {
        if (sourceDomain == null) {
            return null;
        }

        if (sourceDomain instanceof ServiceDomain) {
            ServiceDomain sourceServiceDomain = (ServiceDomain) sourceDomain;
            DomainService result = new DomainService();

            result.setAccountNumber(sourceServiceDomain.getAccountNumber());

            return result;
        }
        else if (sourceDomain instanceof GasOilDomain) {
            GasOilDomain sourceGasOilDomain = (GasOilDomain) sourceDomain;
            DomainGasOil result = new DomainGasOil();

            result.setCardNumber(sourceGasOilDomain.getCardNumber());
            result.setCorrectionNumber(sourceGasOilDomain.getCorrectionNumber());
            result.setCorrectionSum(sourceGasOilDomain.getCorrectionSum());

            return result;
        }
        else if (sourceDomain instanceof ParkingDomain) {
            ParkingDomain sourceParkingDomain = (ParkingDomain) sourceDomain;
            DomainParking result = new DomainParking();

            result.setEndDateTime(sourceParkingDomain.getEndDateTime());
            result.setStartDateTime(sourceParkingDomain.getStartDateTime());

            return result;
        }
        else if (sourceDomain instanceof TaxiDomain) {
            TaxiDomain sourceTaxiDomain = (TaxiDomain) sourceDomain;
            DomainTaxi result = new DomainTaxi();

            result.setCarNumber(sourceTaxiDomain.getCarNumber());
            result.setCurrentFee(sourceTaxiDomain.getCurrentFee());
            result.setIsOrder(sourceTaxiDomain.isOrder());

            return result;
        }
        else if (sourceDomain instanceof HotelsDomain) {
            HotelsDomain sourceHotelsDomain = (HotelsDomain) sourceDomain;
            DomainHotels result = new DomainHotels();

            result.setAccountNumber(sourceHotelsDomain.getAccountNumber());

            return result;
        }
        else if (sourceDomain instanceof TradingDomain) {
            return new DomainTrading();
        }

        throw new UnsupportedOperationException();
    }

    /**
     * Copies the three customer values into one ExtensionOption without checks, so null inputs
     * become null fields.
     */
    private static ExtensionOption createExtensionOptions(
            String customerEmail,
            String customerPhone,
            String customerBIN
    ) {
        ExtensionOption extensionOption = new ExtensionOption();
        extensionOption.setCustomerEmail(customerEmail);
        extensionOption.setCustomerPhone(customerPhone);
        extensionOption.setCustomerBIN(customerBIN);

        return extensionOption;
    }
}
