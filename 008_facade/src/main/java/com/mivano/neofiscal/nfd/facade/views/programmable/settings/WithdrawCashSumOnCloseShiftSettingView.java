/*
 * Boolean setting. The wrapper type lets the value be null as a third state beside true and false.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "WithdrawCashSumOnCloseShiftSetting")
@XmlAccessorType(XmlAccessType.FIELD)
public class WithdrawCashSumOnCloseShiftSettingView extends BaseSettingEntityView {

    private Boolean value;

    public WithdrawCashSumOnCloseShiftSettingView() {

    }

    public WithdrawCashSumOnCloseShiftSettingView(Boolean value) {
        this.value = value;
    }

    /**
     * Returns Boolean rather than Object, so callers who unbox must handle null.
     */
    @Override
    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }
}
