/*
 * Builds the printed receipt for a trade operation as a sequence of document entries. open creates
 * the document, fills in its width, locale, type, operator and time, adds the header only when the
 * header location setting is TOP, and saves it. The add methods and close do not take a document.
 * Each one looks up the current trade operation through tradeOperationProvider and appends lines
 * to that operation's document. close sets the document's numbers from the counters and appends
 * the closing sections in a fixed order: totals, payments, change, taxes, optional customer info,
 * the bottom header, the fiscal block and the footer.
 */
package com.mivano.neofiscal.nfd.facade.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.builders.DocumentEntryBuilder;
import com.mivano.neofiscal.nfd.core.builders.TradeOperationDocumentBuilder;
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
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.GeneralModifier;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.BaseTax;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The formatting helpers, localizable, getKKM, addHeader, addFooter and documentEntryBuilder are
 * called without qualification and are not defined here, so they come from BaseDocumentBuilder.
 */
public class DefaultTradeOperationDocumentBuilder extends BaseDocumentBuilder {
    /**
     * The same settings provider is also handed to the base class. It is kept here to read header
     * location, single-quantity printing, the default OFD URL and the customer-info flag.
     */
    private final SettingsProvider settingsProvider;

    private final CounterProvider counterProvider;
    private final DocumentProvider documentProvider;
    private final TradeOperationProvider tradeOperationProvider;
    private final TradeOperationAccumulationProvider tradeOperationAccumulationProvider;

    public DefaultTradeOperationDocumentBuilder(
            SettingsProvider settingsProvider,
            KKMProvider kkmProvider,
            StaticDocumentEntryProvider staticDocumentEntryProvider,
            ILocalizationManager documentLocalizationManager,
            CounterProvider counterProvider,
            DocumentProvider documentProvider,
            TradeOperationProvider tradeOperationProvider,
            TradeOperationAccumulationProvider tradeOperationAccumulationProvider
    ) {
        // Only the first four dependencies go to the base class; the counter, document and trade
        // operation providers are used by this class alone.
        super(settingsProvider, kkmProvider, staticDocumentEntryProvider, documentLocalizationManager);

        this.settingsProvider = settingsProvider;

        this.counterProvider = counterProvider;
        this.documentProvider = documentProvider;
        this.tradeOperationProvider = tradeOperationProvider;
        this.tradeOperationAccumulationProvider = tradeOperationAccumulationProvider;
    }

    /**
     * The caller receives the document returned by documentProvider.save. When the header location
     * is not TOP, this document has no entries yet, and close adds the header instead.
     */
    public TradeOperationDocument open(
            TradeOperationType tradeOperationType,
            Operator operator,
            OffsetDateTime dateTimeContext
    ) {
        TradeOperationDocument document = new TradeOperationDocument();
        document.setWidth(getDocumentWidth());
        document.setLocale(getDocumentLocale());
        document.setType(tradeOperationType);
        document.setOperator(operator);
        document.setDateTime(dateTimeContext);

        HeaderLocation headerLocation = settingsProvider.get(HeaderLocationSetting.class).getValue();
        if (headerLocation == HeaderLocation.TOP) {
            constructHeader(documentEntryBuilder(document));
        }

        return documentProvider.save(document);
    }

    /**
     * Appends one left-aligned line in the requested font to the current operation's document.
     */
    public void addString(String data, FontType fontType) {
        TradeOperationDocument document = tradeOperationProvider.get().getDocument();
        documentEntryBuilder(document).addString(x -> x.left(data), fontType, false);
    }

    public void addBarcode(String data, BarcodeType barcodeType) {
        TradeOperationDocument document = tradeOperationProvider.get().getDocument();
        documentEntryBuilder(document).addBarcode(data, barcodeType);
    }

    public void addGraphic(byte[] data) {
        TradeOperationDocument document = tradeOperationProvider.get().getDocument();
        documentEntryBuilder(document).addGraphic(data);
    }

    /**
     * Writes up to three lines per item: a title, an optional quantity line and a sum line. The
     * title is the name if it is not empty, otherwise the code as text. When both are missing, no
     * title line is printed.
     */
    public void addCommodityItem(CommodityItem commodityItem) {
        TradeOperationDocument document = tradeOperationProvider.get().getDocument();
        DocumentEntryBuilder documentEntryBuilder = documentEntryBuilder(document);

        if (Is.notEmpty(commodityItem.getName())) {
            documentEntryBuilder.addNormalString(x -> x.left(commodityItem.getName()));
        } else if (Is.notNull(commodityItem.getCode())) {
            documentEntryBuilder.addNormalString(x -> x.left(String.valueOf(commodityItem.getCode())));
        }

        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 1.00 would not equal ONE. With compareTo, a quantity of 1.000 counts as one and its line
        // is skipped unless PrintSingleQuantitySetting forces it.
        if (commodityItem.getQuantity().compareTo(BigDecimal.ONE) != 0
                || settingsProvider.get(PrintSingleQuantitySetting.class).getValue()) {
            // The left side is a single space, so the right-aligned text reads as "<quantity>
            // <unit> X <price>", for example a quantity of 2 at price 150 gives "2 <unit> X 150".
            documentEntryBuilder.addNormalString(x -> x
                    .left(" ")
                    .right(
                            "%s %s X %s",
                            formatToQuantity(commodityItem.getQuantity()),
                            formatToMeasureUnitCode(commodityItem.getMeasureUnitCode()),
                            formatToMoney(commodityItem.getPrice())
                    )
            );
        }

        // The item must have a section, since its code fills the left side. The right side is "="
        // plus the formatted sum plus any tax-group suffix, for example "=300" followed by "_A".
        documentEntryBuilder.addNormalString(x -> x
                .left( commodityItem.getSection().getCode() )
                .right( "=%s%s",
                        formatToMoney( commodityItem.getSum() ),
                        getTaxGroupShortNames( commodityItem )
                )
        );
    }

    /**
     * A modifier takes two lines: its name alone, then its type name with "=sum" and the tax-group
     * suffix, the same layout as a commodity sum line.
     */
    public void addModifierItem(ModifierItem modifierItem) {
        TradeOperationDocument document = tradeOperationProvider.get().getDocument();
        DocumentEntryBuilder documentEntryBuilder = documentEntryBuilder(document);

        documentEntryBuilder.addNormalString(x -> x
                .left( modifierItem.getName() )
        );

        documentEntryBuilder.addNormalString(x -> x
                .left( formatToSingularModifierName( modifierItem.getType() ) )
                .right(
                        "=%s%s",
                        formatToMoney( modifierItem.getSum() ),
                        getTaxGroupShortNames( modifierItem )
                )
        );
    }

    public void close(TradeOperation tradeOperation) {
        TradeOperationDocument document = tradeOperationProvider.get().getDocument();
        DocumentEntryBuilder documentEntryBuilder = documentEntryBuilder(document);

        String defaultOfdUrl = settingsProvider.get(DefaultOfdUrlSetting.class).getValue();
        HeaderLocation headerLocation = settingsProvider.get(HeaderLocationSetting.class).getValue();
        Boolean printCustomerInfo = settingsProvider.get(PrintCustomerInfoSetting.class).getValue();

        // The continuous and shift numbers are read from the counters only at close time, so the
        // document has no numbers between open and close.
        document.setNumber(counterProvider.continuousNumber().getValue());
        document.setShiftNumber(counterProvider.shiftNumber().getValue());

        if (Is.notEmpty(tradeOperation.getText())) {
            documentEntryBuilder.addNormalString(x -> x.left(tradeOperation.getText()));
        }

        // With a general modifier present, the pre-modifier sum is printed first, then the
        // modifier line, so the ИТОГ line that follows shows the total after the modifier. Without
        // a modifier, only ИТОГ appears.
        GeneralModifier generalModifier = tradeOperation.getModifier();
        if (Is.notNull(generalModifier)) {
            documentEntryBuilder.addNormalString(x -> x.left(localizable("ВСЕГО")).right("=%s", formatToMoney((tradeOperation.getSum()))));
            documentEntryBuilder.addNormalString(x -> x
                    .left(formatToSingularModifierName(generalModifier.getType()))
                    .right("=%s", formatToMoney(generalModifier.getSum())));
        }

        documentEntryBuilder.addTotalString(x -> x.left(localizable("ИТОГ")).right("=%s", formatToMoney(tradeOperation.getTotalSum())));

        List<Payment> payments = tradeOperation.getPayments();
        // Sorts the list returned by getPayments in place. Payment types are compared by enum
        // declaration order, so payments of the same type keep their relative order because
        // List.sort is stable.
        payments.sort(Comparator.comparing(Payment::getType));
        for (Payment payment : payments) {
            documentEntryBuilder.addNormalString(x -> {
                PaymentType paymentType = payment.getType();
                BigDecimal paymentSum = payment.getSum();

                // Cash is printed as the amount taken from the customer, change is printed separately
                if (paymentType == PaymentType.CASH) {
                    paymentSum = tradeOperation.getCashTakenSum();
                }

                x.left(" %s", formatToSingularPaymentName(paymentType).toUpperCase())
                        .right("=%s", formatToMoney(paymentSum));
            });
        }

        // The change line is printed only for a positive amount; a null or zero change sum prints
        // nothing.
        BigDecimal cashChangeSum = tradeOperation.getCashChangeSum();
        if (cashChangeSum != null && cashChangeSum.compareTo(BigDecimal.ZERO) > 0) {
            documentEntryBuilder.addNormalString(x -> x.left(localizable("СДАЧА")).right("=%s", formatToMoney(cashChangeSum)));
        }

        List<TaxTradeOperationAccumulation> taxAccumulations = tradeOperationAccumulationProvider.taxes();
        // Tax accumulations are sorted by tax group number. Each group yields two lines: the
        // group's short name with its rate, where "%%" prints a literal percent sign, and then the
        // tax type name with the accumulated sum.
        taxAccumulations.sort(Comparator.comparing(x -> x.getTaxGroup().getNumber()));
        for (TaxTradeOperationAccumulation taxAccumulation : taxAccumulations) {
            TaxGroup taxGroup = taxAccumulation.getTaxGroup();
            documentEntryBuilder.addNormalString(x -> x
                    .left(localizable("ПО НАЛОГУ %s"), taxGroup.getShortName())
                    .right("=%s%%", formatToMoney(taxGroup.getPercent()))
            );

            documentEntryBuilder.addNormalString(x -> x
                    .left(" %s", formatToSingularTaxName(taxGroup.getType()))
                    .right("=%s", formatToMoney(taxAccumulation.getSum()))
            );
        }

        if (printCustomerInfo) {
            String customerEmail = tradeOperation.getCustomerEmail();
            String customerPhone = tradeOperation.getCustomerPhone();
            String customerBIN = tradeOperation.getCustomerBIN();

            // The block appears only if at least one of BIN, phone or email is non-empty. It opens
            // with a dashed separator and a title, then prints the present fields in the order
            // BIN, phone, email.
            if (Is.notEmpty(customerEmail) || Is.notEmpty(customerPhone) || Is.notEmpty(customerBIN)) {
                documentEntryBuilder.addNormalString(x -> x.placeholder('-').center("-"));
                documentEntryBuilder.addNormalString(x -> x.center(localizable("Информация о покупателе")));

                if (Is.notEmpty(customerBIN)) {
                    documentEntryBuilder.addNormalString(x -> x.left(localizable("ИИН(БИН)")).right(customerBIN));
                }

                if (Is.notEmpty(customerPhone)) {
                    documentEntryBuilder.addNormalString(x -> x.left("Телефон").right(customerPhone));
                }

                if (Is.notEmpty(customerEmail)) {
                    documentEntryBuilder.addNormalString(x -> x.left("E-mail").right(customerEmail));
                }

                // A closing separator is drawn only when the header follows at the bottom. With a
                // TOP header, the "=" banner comes right after the customer lines.
                if (headerLocation == HeaderLocation.BOTTOM) {
                    documentEntryBuilder.addNormalString(x -> x.placeholder('-').center("-"));
                }
            }
        }

        // This is the header that open skipped. Exactly one of open and close builds it, depending
        // on the same setting read in both places.
        if (headerLocation == HeaderLocation.BOTTOM) {
            constructHeader(documentEntryBuilder);
        }

        documentEntryBuilder.addNormalString(x -> x.placeholder('=').center(localizable(" Фискальный чек ")));

        // The KKM's OFD type code is resolved through OFDType.getByCode, and the resulting type
        // name is printed after localization.
        String ofdTypeCode = getKKM().getOfdType();
        OFDType ofdType = OFDType.getByCode(ofdTypeCode);
        String ofdTypeName = ofdType.getName();

        documentEntryBuilder.addNormalString(x -> x.left(localizable(ofdTypeName)));
        documentEntryBuilder.addNormalString(x -> x.left(defaultOfdUrl));
        // The QR code line holds a placeholder code instead of final content and is added through
        // the placeholder variant, like the number fields in constructHeader.
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x.left(DocumentPlaceholder.QR_CODE.getCode()));
        documentEntryBuilder.addNormalString(x -> x.placeholder('-').center("-"));
        documentEntryBuilder.addNormalString(x -> x.left(localizable("КС «Программный фискализатор 3.0.1»")));
        documentEntryBuilder.addNormalString(x -> x.left(localizable("Внесена в реестр РК под номером 181")));

        // The footer comes last, after the registry lines.
        addFooter(documentEntryBuilder);
    }

    /**
     * The cast relies on both callers passing a builder made from a TradeOperationDocument. The
     * document number is set only in close, so a header built in open cannot contain it directly.
     * The DN and OFD_DN placeholder codes are written in its place, with "#" before DN.
     */
    private void constructHeader(DocumentEntryBuilder documentEntryBuilder) {
        TradeOperationDocument document = (TradeOperationDocument) documentEntryBuilder.getDocument();

        addHeader(documentEntryBuilder);

        documentEntryBuilder.addNormalString(x -> x
                .left(formatToShortDateTime(document.getDateTime()))
                .right(document.getOperator().getName()));

        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x
                .left(formatToSingularTradeOperationName(document.getType()))
                .right("#%s", DocumentPlaceholder.DN.getCode()));

        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x
                .left(localizable("ФП"))
                .right("%s", DocumentPlaceholder.OFD_DN.getCode()));
    }

    /**
     * Returns an empty string when the source has no taxes. Otherwise it returns "_" followed by
     * each tax group's short name, in ascending group number. For example, taxes in group 2 "B"
     * and group 1 "A" give "_AB", and two taxes in the same group repeat its letter.
     */
    private String getTaxGroupShortNames( HasTaxes source ) {
        if (Is.empty(source.getTaxes())) {
            return "";
        }

        List<TaxGroup> taxGroups = source.getTaxes().stream()
                .map( BaseTax::getTaxGroup )
                .sorted( Comparator.comparing(TaxGroup::getNumber) )
                .collect( Collectors.toList() );

        StringBuilder taxGroupCharacters = new StringBuilder("_");
        for (TaxGroup taxGroup : taxGroups) {
            taxGroupCharacters.append( taxGroup.getShortName() );
        }
        return taxGroupCharacters.toString();
    }
}
