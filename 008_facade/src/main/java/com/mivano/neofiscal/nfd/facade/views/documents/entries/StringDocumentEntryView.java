/*
 * One document entry holding a string of data together with a FontTypeView, mapped by JAXB to
 * StringDocumentEntry and reachable through the base entry class's @XmlSeeAlso.
 */
package com.mivano.neofiscal.nfd.facade.views.documents.entries;

import com.mivano.neofiscal.nfd.facade.views.enums.FontTypeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StringDocumentEntry")
@XmlAccessorType(XmlAccessType.FIELD)
public class StringDocumentEntryView extends BaseDocumentEntryView {

    private String data;
    private FontTypeView fontType;

    public StringDocumentEntryView() {
    }

    /**
     * Stores both values as given; neither data nor fontType is checked for null or empty.
     */
    public StringDocumentEntryView(String data, FontTypeView fontType) {
        this.data = data;
        this.fontType = fontType;
    }

    public String getData() {
        return data;
    }

    public FontTypeView getFontType() {
        return fontType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFontType(FontTypeView fontType) {
        this.fontType = fontType;
    }
}
