/*
 * Builds a printable document from an ExtendedBill whose content is already laid out as text. The
 * operation type string picks a trade or money placement document, or no document at all. Width
 * and locale are then set, and the content is split into lines, each paired by position with a
 * metadata line. Placeholders are replaced, and each line is emitted as a font-styled string, a
 * barcode or a normal string according to its metadata.
 */
package com.mivano.neofiscal.nfd.core.builders;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.nfd.core.entities.BillLine;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.utils.StringToEnumUtils;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentPlaceholder;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.IterableUtils;

public class BillDocumentBuilder extends BaseDocumentBuilder {
    /**
     * Keyed by each FontType constant's name, so a metadata line equal to a name selects that
     * font.
     */
    private static final Map<String, FontType> fontTypeMap = Stream.of(FontType.values()).collect(Collectors.toMap(Enum::name, x -> x));
    /**
     * Keyed by "BARCODE:" plus the constant name, for example "BARCODE:QRCODE".
     */
    private static final Map<String, BarcodeType> barcodeTypeMap = Stream.of(BarcodeType.values()).collect(Collectors.toMap(x -> "BARCODE:" + x.name(), x -> x));
    /**
     * Kept here because the base class's manager is private; used to localize replacement text for
     * placeholders.
     */
    private final ILocalizationManager localizationManager;

    public BillDocumentBuilder(
            KKMProvider kkmProvider,
            SettingsProvider settingsProvider,
            StaticDocumentEntryProvider staticDocumentEntryProvider,
            ILocalizationManager localizationManager) {
        // The argument order matches the Lombok constructor of the base class, not this
        // constructor's own order.
        super(settingsProvider, kkmProvider, staticDocumentEntryProvider, localizationManager);
        this.localizationManager = localizationManager;
    }

    /**
     * Construct {@link BaseDocument} which will be printed by KKM.
     * @param bill - instance of {@link ExtendedBill}
     * @return Instance of {@link BaseDocument} or children.
     */
    public BaseDocument build(ExtendedBill bill) {
        BaseDocument document = createDocument(bill);
        // An unrecognized operation type yields no document, so callers must handle null.
        if (document == null) {
            return null;
        }

        document.setWidth(getDocumentWidth());
        // The locale is set before entries are built, so the placeholder text that normalizeBill
        // localizes uses the bill's language.
        document.setLocale(getDocumentLocale(bill.getDocumentLanguage()));

        constructDocumentEntries(documentEntryBuilder(document), bill);

        return document;
    }

    private BaseDocument createDocument(ExtendedBill bill) {
        // Check operation type is trade
        TradeOperationType tradeOperationType = StringToEnumUtils.tryToTradeOperationType(bill.getOperationType());
        if (tradeOperationType != null) {
            TradeOperationDocument document = new TradeOperationDocument();
            document.setType(tradeOperationType);
            return document;
        }

        // Check operation type is money placement
        MoneyPlacementType moneyPlacementType = StringToEnumUtils.tryToMoneyPlacementType(bill.getOperationType());
        if (moneyPlacementType != null) {
            MoneyPlacementDocument document = new MoneyPlacementDocument();
            document.setType(moneyPlacementType);
            return document;
        }

        // Otherwise, return null
        return null;
    }

    private void constructDocumentEntries(DocumentEntryBuilder documentEntryBuilder, ExtendedBill bill) {
        List<BillLine> lines = normalizeBill(bill);
        for (BillLine line : lines) {
            // Check the instruction an add normal string to document if there is no instruction.
            if (fontTypeMap.containsKey(line.getMetaData())) {
                documentEntryBuilder.addString(x -> x.left(line.getContent()), fontTypeMap.get(line.getMetaData()), false);
            } else if (barcodeTypeMap.containsKey(line.getMetaData())) {
                documentEntryBuilder.addBarcode(line.getContent(), barcodeTypeMap.get(line.getMetaData()));
            } else {
                documentEntryBuilder.addNormalString(x -> x.left(line.getContent()));
            }
        }
    }

    private List<BillLine> normalizeBill(ExtendedBill bill) {
        // Splitting keeps empty pieces, so a trailing newline adds a final empty line.
        Splitter splitter = Splitter.on("\n");

        ArrayList<BillLine> billLines = new ArrayList<>();
        Iterable<String> contentLines = splitter.split(bill.getBillContent());
        // With no metadata, the iterable is empty and every line gets null metadata.
        Iterable<String> metaDataLines = bill.getBillMetaData() != null
                ? splitter.split(bill.getBillMetaData())
                : IterableUtils.emptyIterable();

        Iterator<String> metaDataLinesIterator = metaDataLines.iterator();
        // Lines pair by position: content "A\nB\nC" with metadata "X\nY" gives (A,X), (B,Y),
        // (C,null), and extra metadata lines are ignored.
        for (String contentLine : contentLines) {
            String metaDataLine = metaDataLinesIterator.hasNext()
                    ? metaDataLinesIterator.next()
                    : null;

            // A line with the QR code placeholder is replaced by the QR code value
            // and gets the instruction to print it as a barcode.
            if (contentLine.contains(DocumentPlaceholder.QR_CODE.getCode())) {
                // This builds a key of the same "BARCODE:" form as barcodeTypeMap, so
                // constructDocumentEntries prints the line as a QR barcode.
                metaDataLine = "BARCODE:" + BarcodeType.QRCODE;
                // The whole line is replaced by the bill's QR bytes decoded as UTF-8, and the
                // later placeholder checks run on that value.
                contentLine = new String(bill.getQRCode(), StandardCharsets.UTF_8);
            }

            // Replace document number in the bill to valid document number .
            if (contentLine.contains(DocumentPlaceholder.DN.getCode())) {
                contentLine = DocumentPlaceholder.DN.replaceIn(contentLine, bill.getDocumentNumber());
            }

            // Replace ofd document number in the bill to valid ofd document number .
            if (contentLine.contains(DocumentPlaceholder.OFD_DN.getCode())) {
                // A null or empty OFD number is replaced by a localized fixed word instead of the
                // number.
                if (Strings.isNullOrEmpty(bill.getOFDDocumentNumber())) {
                    contentLine = DocumentPlaceholder.OFD_DN.replaceIn(contentLine, localizationManager.localize("автономный"));
                } else{
                    contentLine = DocumentPlaceholder.OFD_DN.replaceIn(contentLine, bill.getOFDDocumentNumber());
                }
            }

            if (contentLine.contains(DocumentPlaceholder.IS_SYNC.getCode())) {
                // A synchronized bill just drops the placeholder; otherwise the same localized
                // word is inserted in parentheses.
                if (bill.isIsSynchronizedWithOFD()) {
                    contentLine = DocumentPlaceholder.IS_SYNC.replaceIn(contentLine, "");
                } else{
                    contentLine = DocumentPlaceholder.IS_SYNC.replaceIn(contentLine, "(" + localizationManager.localize("автономный") + ")");
                }
            }

            billLines.add(new BillLine(contentLine, metaDataLine));
        }
        return billLines;
    }
}
