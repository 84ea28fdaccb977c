/*
 * Setting that holds the document locale enum; getValue narrows the base Object return to that
 * enum, so typed callers need no cast.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.settings;

import com.mivano.neofiscal.nfd.facade.views.enums.DocumentLocaleView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DocumentLocaleSetting")
@XmlAccessorType(XmlAccessType.FIELD)
public class DocumentLocaleSettingView extends BaseSettingEntityView {

    /**
     * Under field access this field is written to the XML as the element named value.
     */
    private DocumentLocaleView value;

    public DocumentLocaleSettingView() {

    }

    public DocumentLocaleSettingView(DocumentLocaleView value) {
        this.value = value;
    }

    @Override
    public DocumentLocaleView getValue() {
        return value;
    }

    public void setValue(DocumentLocaleView value) {
        this.value = value;
    }
}
