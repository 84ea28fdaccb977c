/*
 * Setting that holds the tax application mode enum; getValue narrows the base Object return to
 * that enum, so typed callers need no cast.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.settings;

import com.mivano.neofiscal.nfd.facade.views.enums.TaxApplicationModeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaxApplicationModeSetting")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaxApplicationModeSettingView extends BaseSettingEntityView {

    /**
     * Under field access this field is written to the XML as the element named value, and it is
     * null when the element is absent.
     */
    private TaxApplicationModeView value;

    public TaxApplicationModeSettingView() {

    }

    public TaxApplicationModeSettingView(TaxApplicationModeView value) {
        this.value = value;
    }

    @Override
    public TaxApplicationModeView getValue() {
        return value;
    }

    public void setValue(TaxApplicationModeView value) {
        this.value = value;
    }
}
