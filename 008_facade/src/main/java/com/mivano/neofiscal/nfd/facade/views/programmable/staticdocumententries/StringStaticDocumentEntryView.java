/*
 * Static document entry that holds a text line and its font type, along with the inherited number
 * and location. The four-argument constructor sends number and location to the base before setting
 * its own fields; JAXB uses the empty constructor.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries;

import com.mivano.neofiscal.nfd.facade.views.enums.FontTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.StaticDocumentEntryLocationView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StringStaticDocumentEntry")
@XmlAccessorType(XmlAccessType.FIELD)
public class StringStaticDocumentEntryView extends BaseStaticDocumentEntryView {

    /**
     * The text is kept as given; nothing here checks its length or matches it against the font
     * type.
     */
    private String data;
    private FontTypeView fontType;

    public StringStaticDocumentEntryView() {

    }

    public StringStaticDocumentEntryView(Integer number, StaticDocumentEntryLocationView location, String data,
                                         FontTypeView fontType) {
        super(number, location);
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
