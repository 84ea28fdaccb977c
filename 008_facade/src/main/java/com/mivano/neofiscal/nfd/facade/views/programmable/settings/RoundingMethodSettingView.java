/*
 * Setting that holds the rounding method enum; getValue narrows the base Object return to that
 * enum, so typed callers need no cast.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.settings;

import com.mivano.neofiscal.nfd.facade.views.enums.RoundingMethodView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RoundingMethodSetting")
@XmlAccessorType(XmlAccessType.FIELD)
public class RoundingMethodSettingView extends BaseSettingEntityView {

    /**
     * Under field access this field is written to the XML as the element named value.
     */
    private RoundingMethodView value;

    public RoundingMethodSettingView() {

    }

    public RoundingMethodSettingView(RoundingMethodView value) {
        this.value = value;
    }

    @Override
    public RoundingMethodView getValue() {
        return value;
    }

    public void setValue(RoundingMethodView value) {
        this.value = value;
    }
}
