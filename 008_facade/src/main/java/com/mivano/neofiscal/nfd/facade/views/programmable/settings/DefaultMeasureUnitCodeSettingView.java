/*
 * Setting whose value is a measure unit code held as a String; getValue narrows the base method's
 * Object return to String.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DefaultMeasureUnitCodeSetting")
@XmlAccessorType(XmlAccessType.FIELD)
public class DefaultMeasureUnitCodeSettingView extends BaseSettingEntityView {

    /**
     * No format check is made, and the value is null until set.
     */
    private String value;

    public DefaultMeasureUnitCodeSettingView() {

    }

    public DefaultMeasureUnitCodeSettingView(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
