/*
 * Appends printable entries to one document's entry list: text lines, separators, graphics,
 * barcodes and stored static entries. Text goes through an AlignableString that is sized to the
 * document width (half that width for the total font) and localized by the document's locale. A
 * caller-supplied consumer fills the string, and each resulting line becomes its own
 * StringDocumentEntry. Every entry is linked back to the document and appended in call order, so
 * the order of add calls is the print order.
 */
package com.mivano.neofiscal.nfd.core.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.commons.strings.AlignableString;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BarcodeDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.GraphicDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.StringDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.BarcodeStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.BaseStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.GraphicStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.StringStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;

import java.util.List;
import java.util.function.Consumer;

public class DocumentEntryBuilder {

    private final BaseDocument document;
    /**
     * Read once from the document at construction, so later width changes on the document do not
     * affect line lengths computed here.
     */
    private final int documentWidth;
    private final ILocalizationManager localizationManager;

    public DocumentEntryBuilder(BaseDocument document, ILocalizationManager localizationManager) {
        this.document = document;
        this.documentWidth = document.getWidth();
        this.localizationManager = localizationManager;
    }

    public void addSeparator(char placeholder) {
        addSeparator(placeholder, documentWidth);
    }

    /**
     * Builds a string of width copies of placeholder by filling a char array of NULs and replacing
     * them, e.g. width 4 and '-' give "----", then adds it as a left-aligned normal-font line; a
     * negative width throws NegativeArraySizeException.
     */
    public void addSeparator(char placeholder, int width) {
        addNormalString(x -> x.left(new String(new char[width]).replace('\0', placeholder)));
    }

    public void addNormalString(Consumer<AlignableString> alignableStringConsumer) {
        addString(alignableStringConsumer, FontType.NORMAL, false);
    }

    public void addNormalStringWithPlaceholder(Consumer<AlignableString> alignableStringConsumer) {
        addString(alignableStringConsumer, FontType.NORMAL, true);
    }

    public void addTotalString(Consumer<AlignableString> alignableStringConsumer) {
        addString(alignableStringConsumer, FontType.TOTAL, false);
    }

    public void addTotalStringWithPlaceholder(Consumer<AlignableString> alignableStringConsumer) {
        addString(alignableStringConsumer, FontType.TOTAL, true);
    }

    /**
     * The consumer runs immediately, before the lines are read, so it must finish populating the
     * string; one entry is added per line returned by getLines, and an empty line array adds
     * nothing. The hasPlaceholder flag is copied onto every line of the call.
     */
    public void addString(Consumer<AlignableString> alignableStringConsumer, FontType fontType, boolean hasPlaceholder) {
        AlignableString alignableString = new AlignableString(
                getStringLength(fontType),
                ' ',
                true,
                localizationManager.getLocalizationContext(document.getLocale())
        );
        alignableStringConsumer.accept(alignableString);
        String[] lines = alignableString.getLines();
        // create entries
        for (String line : lines) {
            StringDocumentEntry entry = new StringDocumentEntry();
            entry.setDocument(document);
            entry.setData(line);
            entry.setFontType(fontType);
            entry.setHasPlaceholder(hasPlaceholder);
            document.getEntries().add(entry);
        }
    }

    /**
     * Total-font lines get half the width with integer division, e.g. 42 gives 21 and 41 gives 20;
     * NORMAL and any other font type get the full width. A null font type throws
     * NullPointerException at the switch.
     */
    private int getStringLength(FontType fontType) {
        switch (fontType) {
            case NORMAL:
                return documentWidth;
            case TOTAL:
                return documentWidth / 2;
            default:
                return documentWidth;
        }
    }

    public void addGraphic(byte[] data) {
        GraphicDocumentEntry entry = new GraphicDocumentEntry();
        entry.setDocument(document);
        entry.setData(data);
        document.getEntries().add(entry);
    }

    public void addBarcode(String data, BarcodeType type) {
        BarcodeDocumentEntry entry = new BarcodeDocumentEntry();
        entry.setDocument(document);
        entry.setData(data);
        entry.setType(type);
        document.getEntries().add(entry);
    }

    /**
     * Entries are added in list order, and an unsupported entry throws partway through, leaving
     * the earlier ones already appended.
     */
    public void addStaticEntries(List<BaseStaticDocumentEntry> staticDocumentEntries) {
        for (BaseStaticDocumentEntry entry: staticDocumentEntries) {
            addStaticEntry(entry);
        }
    }

    /**
     * Dispatches on the concrete static-entry class; entries whose data Is.notEmpty rejects add
     * nothing, and static strings are always left-aligned without placeholder marking. Anything
     * else, including null since instanceof is false for it, raises
     * UnsupportedObjectTypeException.
     */
    public void addStaticEntry(BaseStaticDocumentEntry staticDocumentEntry) {
        if (staticDocumentEntry instanceof StringStaticDocumentEntry) {
            StringStaticDocumentEntry concreteEntry = (StringStaticDocumentEntry) staticDocumentEntry;
            if (Is.notEmpty(concreteEntry.getData())) {
                addString(x -> x.left(concreteEntry.getData()), concreteEntry.getFontType(), false);
            }
        } else if (staticDocumentEntry instanceof BarcodeStaticDocumentEntry) {
            BarcodeStaticDocumentEntry concreteEntry = (BarcodeStaticDocumentEntry) staticDocumentEntry;
            if (Is.notEmpty(concreteEntry.getData())) {
                addBarcode(concreteEntry.getData(), concreteEntry.getType());
            }
        } else if (staticDocumentEntry instanceof GraphicStaticDocumentEntry) {
            GraphicStaticDocumentEntry concreteEntry = (GraphicStaticDocumentEntry) staticDocumentEntry;
            if (Is.notEmpty(concreteEntry.getData())) {
                addGraphic(concreteEntry.getData());
            }
        } else {
            throw new UnsupportedObjectTypeException(staticDocumentEntry);
        }
    }

    public BaseDocument getDocument() {
        return document;
    }
}
