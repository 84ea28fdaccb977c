/*
 * Setting that holds the header location enum; getValue narrows the base Object return to that
 * enum, so typed callers need no cast.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.settings;

import com.mivano.neofiscal.nfd.facade.views.enums.HeaderLocationView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HeaderLocationSetting")
@XmlAccessorType(XmlAccessType.FIELD)
public class HeaderLocationSettingView extends BaseSettingEntityView {

    /**
     * Under field access this field is written to the XML as the element named value.
     */
    private HeaderLocationView value;

    public HeaderLocationSettingView() {

    }

    public HeaderLocationSettingView(HeaderLocationView value) {
        this.value = value;
    }

    @Override
    public HeaderLocationView getValue() {
        return value;
    }

    public void setValue(HeaderLocationView value) {
        this.value = value;
    }
}
