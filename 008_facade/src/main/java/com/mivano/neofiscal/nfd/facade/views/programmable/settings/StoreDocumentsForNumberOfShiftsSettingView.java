/*
 * Integer setting. Nothing here limits its range, so zero, negative numbers and null are all
 * carried as given.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StoreDocumentsForNumberOfShiftsSetting")
@XmlAccessorType(XmlAccessType.FIELD)
public class StoreDocumentsForNumberOfShiftsSettingView extends BaseSettingEntityView {

    private Integer value;

    public StoreDocumentsForNumberOfShiftsSettingView() {

    }

    public StoreDocumentsForNumberOfShiftsSettingView(Integer value) {
        this.value = value;
    }

    /**
     * Narrows the base Object return to Integer, which is null when unset.
     */
    @Override
    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
