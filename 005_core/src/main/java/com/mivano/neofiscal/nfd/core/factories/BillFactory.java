/*
 * Renders a document into a Bill by walking its entries in order and writing, for each, one line
 * of text and one matching line of metadata, so line n of both strings describes the same entry.
 */
package com.mivano.neofiscal.nfd.core.factories;

import com.mivano.neofiscal.nfd.core.entities.Bill;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BarcodeDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BaseDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.GraphicDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.StringDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentSpecialSymbols;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;

import java.util.Base64;

import org.apache.commons.lang3.StringUtils;

public class BillFactory {
    public Bill create(BaseDocument document) {
        StringBuilder textData = new StringBuilder();
        StringBuilder metaData = new StringBuilder();
        String newLine = DocumentSpecialSymbols.NEW_LINE.getCode();

        for (BaseDocumentEntry entry : document.getEntries()) {
            if (entry instanceof StringDocumentEntry concreteEntry) {
                textData.append(concreteEntry.getData());
                metaData.append(concreteEntry.getFontType());
            } else if (entry instanceof BarcodeDocumentEntry concreteEntry) {
                textData.append(concreteEntry.getData());
                // Barcode metadata gets a BARCODE: prefix before its type, keeping it apart from
                // font types.
                metaData.append("BARCODE:").append(concreteEntry.getType());
            } else if (entry instanceof GraphicDocumentEntry concreteEntry) {
                // Image bytes become Base64 so a graphic fits into a single text line.
                textData.append(Base64.getEncoder().encodeToString(concreteEntry.getData()));
                metaData.append("GRAPHIC");
            } else {
                // Any other entry type aborts the whole bill; no partial result is returned.
                throw new UnsupportedObjectTypeException(document);
            }

            textData.append(newLine);
            metaData.append(newLine);
        }

        // Every entry ends with a newline symbol, so the last one is stripped: entries "A" and "B"
        // give "A", newline, "B". With no entries both strings are empty.
        return new Bill(
                StringUtils.removeEnd(textData.toString(), newLine),
                StringUtils.removeEnd(metaData.toString(), newLine),
                document.getWidth(),
                document.getLocale());
    }
}
