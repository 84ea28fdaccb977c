/*
 * Builds the printable receipt for a trade operation in three phases: open creates and saves a
 * document and may print the header, the add methods append item, text, barcode and graphic lines
 * during the sale, and close appends totals, payments, taxes, customer data and the fiscal
 * trailer. Every method after open finds its document through the current trade operation from
 * tradeOperationProvider rather than through a parameter. The HeaderLocationSetting decides
 * whether constructHeader runs in open (TOP) or in close (BOTTOM); for any other value neither
 * method prints a header. Header fields that are not yet known, such as the document number, are
 * written as placeholder codes.
 */
package com.mivano.neofiscal.nfd.core.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationProvider;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.TaxTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentPlaceholder;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;
import com.mivano.neofiscal.nfd.domain.entities.enums.HeaderLocation;
import com.mivano.neofiscal.nfd.domain.entities.enums.OFDType;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DefaultOfdUrlSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.HeaderLocationSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintCustomerInfoSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintSingleQuantitySetting;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.HasTaxes;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.BaseTax;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.stream.Collectors;

/**
 * Each line is added through documentEntryBuilder(document) from the base class, which appends
 * entries to the given document.
 */
public class TradeOperationDocumentBuilder extends BaseDocumentBuilder {

    // Settings.
    private final SettingsProvider settingsProvider;

    // Data object providers.
    private final CounterProvider counterProvider;
    /**
     * Stores the document created in open; the other methods never save it again here.
     */
    private final DocumentProvider documentProvider;
    /**
     * Supplies the current trade operation, whose document every add method and close writes to.
     */
    private final TradeOperationProvider tradeOperationProvider;
    /**
     * Supplies per-tax-group accumulated sums, read only by close.
     */
    private final TradeOperationAccumulationProvider tradeOperationAccumulationProvider;

    /**
     * The settings provider goes both to the base builder and to a field here, so settings can be
     * read in this class too.
     */
    public TradeOperationDocumentBuilder(
        SettingsProvider settingsProvider,
        KKMProvider kkmProvider,
        StaticDocumentEntryProvider staticDocumentEntryProvider,
        ILocalizationManager documentLocalizationManager,
        CounterProvider counterProvider,
        DocumentProvider documentProvider,
        TradeOperationProvider tradeOperationProvider,
        TradeOperationAccumulationProvider tradeOperationAccumulationProvider
    ) {
        super(
            settingsProvider,
            kkmProvider,
            staticDocumentEntryProvider,
            documentLocalizationManager);
        this.settingsProvider = settingsProvider;
        this.counterProvider = counterProvider;
        this.documentProvider = documentProvider;
        this.tradeOperationProvider = tradeOperationProvider;
        this.tradeOperationAccumulationProvider = tradeOperationAccumulationProvider;
    }

    public TradeOperationDocument open(
        TradeOperationType tradeOperationType,
        Operator operator,
        OffsetDateTime dateTimeContext
    ) {
        // Width and locale come from the base builder so the header and every later line are laid
        // out for the same paper width and language.
        var document = new TradeOperationDocument();
        document.setWidth(getDocumentWidth());
        document.setLocale(getDocumentLocale());
        document.setType(tradeOperationType);
        document.setOperator(operator);
        document.setDateTime(dateTimeContext);
        // The header is printed here only for TOP; close prints it for BOTTOM, so each receipt
        // gets it at most once.
        var headerLocation = this.settingsProvider.get(HeaderLocationSetting.class).getValue();
        if (headerLocation == HeaderLocation.TOP) {
            // At this point the document has no number yet (close sets it), which is why
            // constructHeader writes the number as a placeholder.
            constructHeader(this.documentEntryBuilder(document));
        }
        // Returns what save returns rather than the local instance, so callers hold the persisted
        // document.
        return this.documentProvider.save(document);
    }

    public void addString(String data, FontType fontType) {
        var document = this.tradeOperationProvider.get().getDocument();
        // The text is always left-aligned and passed with the flag false, in the caller's chosen
        // font.
        this.documentEntryBuilder(document).addString(x -> x.left(data), fontType, false);
    }

    public void addBarcode(String data, BarcodeType barcodeType) {
        var document = this.tradeOperationProvider.get().getDocument();
        this.documentEntryBuilder(document).addBarcode(data, barcodeType);
    }

    public void addGraphic(byte[] data) {
        var document = this.tradeOperationProvider.get().getDocument();
        this.documentEntryBuilder(document).addGraphic(data);
    }

    /**
     * Writes up to three lines: the item label, an optional quantity line, and the section line
     * with the sum and tax-group marks.
     */
    public void addCommodityItem(CommodityItem commodityItem) {
        var document = this.tradeOperationProvider.get().getDocument();
        var documentEntryBuilder = this.documentEntryBuilder(document);
        // The label falls back from the name to the code; with an empty name and a null code no
        // label line is written at all.
        if (Is.notEmpty(commodityItem.getName())) {
            documentEntryBuilder.addNormalString(x -> x.left(commodityItem.getName()));
        } else if (Is.notNull(commodityItem.getCode())) {
            documentEntryBuilder.addNormalString(x -> x.left(String.valueOf(commodityItem.getCode())));
        }
        // compareTo is used instead of equals so a quantity of 1.000 still counts as one; with
        // such a quantity and PrintSingleQuantitySetting off, the quantity line is skipped.
        if (commodityItem.getQuantity().compareTo(BigDecimal.ONE) != 0
                || this.settingsProvider.get(PrintSingleQuantitySetting.class).getValue()) {
            // Prints quantity, unit code and unit price on the right, e.g. quantity 2 at price 150
            // gives a line like "2 <unit> X 150.00" with the formats applied.
            documentEntryBuilder.addNormalString(x -> x
                .left(" ")
                .right(
                    "%s %s X %s",
                    this.formatToQuantity(commodityItem.getQuantity()),
                    this.formatToMeasureUnitCode(commodityItem.getMeasureUnitCode()),
                    this.formatToMoney(commodityItem.getPrice())));
        }
        // For an item with taxes in groups short-named A and B, the right side becomes "=" plus
        // the formatted sum plus "_AB".
        documentEntryBuilder.addNormalString(x -> x
            .left(commodityItem.getSection().getCode())
            .right(
                "=%s%s",
                this.formatToMoney(commodityItem.getSum()),
                this.getTaxGroupShortNames(commodityItem)));
    }

    public void addModifierItem(ModifierItem modifierItem) {
        var document = this.tradeOperationProvider.get().getDocument();
        var documentEntryBuilder = this.documentEntryBuilder(document);
        // Unlike commodity items, the name is printed even when it is empty.
        documentEntryBuilder.addNormalString(x -> x.left(modifierItem.getName()));

        // The left side names the modifier type in singular form; the sum gets the same tax-group
        // suffix as commodity items.
        documentEntryBuilder.addNormalString(x -> x
            .left(this.formatToSingularModifierName(modifierItem.getType()))
            .right(
                "=%s%s",
                this.formatToMoney(modifierItem.getSum()),
                this.getTaxGroupShortNames(modifierItem)));
    }

    public void close(TradeOperation tradeOperation) {
        var document = this.tradeOperationProvider.get().getDocument();
        var documentEntryBuilder = this.documentEntryBuilder(document);
        var defaultOfdUrl = this.settingsProvider.get(DefaultOfdUrlSetting.class).getValue();
        var headerLocation = this.settingsProvider.get(HeaderLocationSetting.class).getValue();
        var printCustomerInfo = this.settingsProvider.get(PrintCustomerInfoSetting.class).getValue();

        // Both counters are read when close runs, so the number is fixed only at the end of the
        // operation, after the header may already have been printed.
        document.setNumber(this.counterProvider.continuousNumber().getValue());
        document.setShiftNumber(this.counterProvider.shiftNumber().getValue());

        if(Is.notEmpty(tradeOperation.getText())) {
            documentEntryBuilder.addNormalString(x -> x
                .left(tradeOperation.getText()));
        }

        var generalModifier = tradeOperation.getModifier();
        // The subtotal line and the modifier line appear only when the operation has a general
        // modifier, and always come before the final total line.
        if(Is.notNull(generalModifier)) {

            documentEntryBuilder.addNormalString(x -> x
                    .left(this.localizable("ВСЕГО"))
                    .right("=%s", this.formatToMoney(tradeOperation.getSum()))
            );

            documentEntryBuilder.addNormalString(x -> x
                    .left(this.formatToSingularModifierName(generalModifier.getType()))
                    .right("=%s", this.formatToMoney(generalModifier.getSum())));

        }

        // The total uses addTotalString, unlike the surrounding normal lines, so it can be styled
        // differently.
        documentEntryBuilder.addTotalString(x -> x
            .left(this.localizable("ИТОГ"))
            .right("=%s", this.formatToMoney(tradeOperation.getTotalSum())));

        var payments = tradeOperation.getPayments();
        // Sorts the list returned by getPayments in place by payment type, so payment lines print
        // in a fixed order whatever the order of entry.
        payments.sort(Comparator.comparing(Payment::getType));
        for (var payment : payments) {
            documentEntryBuilder.addNormalString(x -> {
                var paymentType = payment.getType();
                var paymentSum = payment.getSum();
                // For cash the printed amount is the cash taken, not the payment sum; if 1500 was
                // taken in cash, that line shows 1500 even when less was due.
                if (paymentType == PaymentType.CASH) {
                    paymentSum = tradeOperation.getCashTakenSum();
                }
                x
                    .left(" %s", this.formatToSingularPaymentName(paymentType).toUpperCase())
                    .right("=%s", this.formatToMoney(paymentSum));
            });
        }

        var cashChangeSum = tradeOperation.getCashChangeSum();
        // The change line is skipped when the change is null, zero or negative.
        if(cashChangeSum != null && cashChangeSum.compareTo(BigDecimal.ZERO) > 0) {
            documentEntryBuilder.addNormalString(x -> x
                .left(this.localizable("СДАЧА"))
                .right("=%s", this.formatToMoney(cashChangeSum)));
        }

        var taxAccumulations = this.tradeOperationAccumulationProvider.taxes();
        // Tax lines are ordered by tax-group number, matching the order of the short names in item
        // suffixes.
        taxAccumulations.sort(Comparator.comparing((TaxTradeOperationAccumulation x) -> x.getTaxGroup().getNumber()));
        for (var taxAccumulation : taxAccumulations) {
            var taxGroup = taxAccumulation.getTaxGroup();
            // Two lines per group: the localized template filled with the group's short name and
            // its percent ("%%" prints a literal percent sign), then the tax name with the
            // accumulated sum.
            documentEntryBuilder.addNormalString(x -> x
                .left(this.localizable("ПО НАЛОГУ %s"), taxGroup.getShortName())
                .right("=%s%%", this.formatToMoney(taxGroup.getPercent())));
            documentEntryBuilder.addNormalString(x -> x
                .left(" %s", this.formatToSingularTaxName(taxGroup.getType()))
                .right("=%s", this.formatToMoney(taxAccumulation.getSum())));
        }

        // The customer block needs both the setting and at least one non-empty field; otherwise
        // nothing, not even the separator, is printed.
        if (printCustomerInfo) {
            var customerEmail = tradeOperation.getCustomerEmail();
            var customerPhone = tradeOperation.getCustomerPhone();
            var customerBIN = tradeOperation.getCustomerBIN();
            if (Is.notEmpty(customerEmail) || Is.notEmpty(customerPhone) || Is.notEmpty(customerBIN)) {
                documentEntryBuilder.addNormalString(x -> x.placeholder('-').center("-"));
                documentEntryBuilder.addNormalString(x -> x.center(this.localizable("Информация о покупателе")));
                if (Is.notEmpty(customerBIN)) {
                    documentEntryBuilder.addNormalString(x -> x.left(this.localizable("ИИН(БИН)")).right(customerBIN));
                }
                if (Is.notEmpty(customerPhone)) {
                    documentEntryBuilder.addNormalString(x -> x.left("Телефон").right(customerPhone));
                }
                if (Is.notEmpty(customerEmail)) {
                    documentEntryBuilder.addNormalString(x -> x.left("E-mail").right(customerEmail));
                }
                // A closing separator is added only when the header follows directly below,
                // keeping the customer block apart from it.
                if (headerLocation == HeaderLocation.BOTTOM) {
                    documentEntryBuilder.addNormalString(x -> x.placeholder('-').center("-"));
                }
            }
        }

        if (headerLocation == HeaderLocation.BOTTOM) {
            this.constructHeader(documentEntryBuilder);
        }

        documentEntryBuilder.addNormalString(x -> x
            .placeholder('=')
            .center(this.localizable(" Фискальный чек ")));

        // The KKM's stored OFD type code is mapped to an OFDType whose name is printed localized,
        // followed by the default OFD URL from settings.
        var ofdTypeCode = this.getKKM().getOfdType();
        var ofdType = OFDType.getByCode(ofdTypeCode);
        var ofdTypeName = ofdType.getName();
        documentEntryBuilder.addNormalString(x -> x
            .left(this.localizable(ofdTypeName)));

        documentEntryBuilder.addNormalString(x -> x
            .left(defaultOfdUrl));

        // The QR code is written as a placeholder code, not as data, through the placeholder-aware
        // entry method.
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x
            .left(DocumentPlaceholder.QR_CODE.getCode()));

        documentEntryBuilder.addNormalString(x -> x
            .placeholder('-')
            .center("-"));

        documentEntryBuilder.addNormalString(x -> x
            .left(this.localizable("КС «Программный фискализатор 3.0.1»")));

        documentEntryBuilder.addNormalString(x -> x
            .left(this.localizable("Внесена в реестр РК под номером 181")));

        // The footer from the base builder is always the last content close writes.
        this.addFooter(documentEntryBuilder);
    }

    /**
     * Shared by open and close, and casts the builder's document to TradeOperationDocument, so it
     * needs a builder made for such a document. It prints the base header, then date-time and
     * operator name, then the operation name with the DN placeholder after "#", then "ФП" with the
     * OFD_DN placeholder.
     */
    private void constructHeader(DocumentEntryBuilder documentEntryBuilder) {
        var document = (TradeOperationDocument) documentEntryBuilder.getDocument();
        this.addHeader(documentEntryBuilder);
        documentEntryBuilder.addNormalString(x -> x
            .left(this.formatToShortDateTime(document.getDateTime()))
            .right(document.getOperator().getName()));
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x
            .left(this.formatToSingularTradeOperationName(document.getType()))
            .right("#%s", DocumentPlaceholder.DN.getCode()));
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x
            .left(this.localizable("ФП"))
            .right("%s", DocumentPlaceholder.OFD_DN.getCode()));
    }

    private String getTaxGroupShortNames(HasTaxes source) {
        // Without taxes the suffix is empty, so no "_" is printed after the sum.
        if (Is.empty(source.getTaxes())) {
            return "";
        }
        // Groups are sorted by number before joining; taxes in groups 2 (short name B) and 1
        // (short name A) give "_AB". A group that appears twice is appended twice.
        var taxGroups = source.getTaxes().stream()
            .map(BaseTax::getTaxGroup)
            .sorted(Comparator.comparing(TaxGroup::getNumber))
            .collect(Collectors.toList());
        var taxGroupCharacters = new StringBuilder("_"); // '_' - prefix
        for (var taxGroup : taxGroups) {
            taxGroupCharacters.append(taxGroup.getShortName());
        }
        return taxGroupCharacters.toString();
    }
}
