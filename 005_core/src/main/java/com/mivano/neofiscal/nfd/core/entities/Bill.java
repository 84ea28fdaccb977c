/*
 * Immutable result of rendering a document: textData holds one line per entry, metaData a matching
 * line of format info for each, plus the print width and locale taken from that document.
 */
package com.mivano.neofiscal.nfd.core.entities;

import java.util.Locale;

@SuppressWarnings("ClassCanBeRecord")
public class Bill {
    private final String textData;
    private final String metaData;
    private final int width;
    private final Locale locale;

    public Bill(String textData, String metaData, int width, Locale locale) {
        this.textData = textData;
        this.metaData = metaData;
        this.width = width;
        this.locale = locale;
    }

    public String getTextData() {
        return textData;
    }

    public String getMetaData() {
        return metaData;
    }

    public int getWidth() {
        return width;
    }

    public Locale getLocale() {
        return locale;
    }
}
