/*
 * Immutable holder pairing one line of content with its metadata string; both are set once in the
 * constructor and only read back afterwards.
 */
package com.mivano.neofiscal.nfd.core.entities;

@SuppressWarnings("ClassCanBeRecord")
public class BillLine {
    private final String content;
    private final String metaData;

    public BillLine(String content, String metaData) {
        this.content = content;
        this.metaData = metaData;
    }

    public String getContent() {
        return content;
    }

    public String getMetaData() {
        return metaData;
    }
}
