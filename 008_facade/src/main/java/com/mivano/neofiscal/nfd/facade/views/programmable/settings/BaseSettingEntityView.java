/*
 * Abstract root for settings. Each subclass holds one value field and narrows getValue to that
 * field's type. The listed subclasses join any JAXB context built from this class, so a field
 * typed as the base can hold any of them.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BaseSettingEntity")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
        PrintShortAddressSettingView.class, DocumentWidthSettingView.class, DocumentLocaleSettingView.class,
        HeaderLocationSettingView.class, PrintAdvertisingSettingView.class, PrintClicheSettingView.class,
        PrintCustomerInfoSettingView.class, PrintShortReportsSettingView.class, PrintSingleQuantitySettingView.class,
        DefaultMeasureUnitCodeSettingView.class, StoreDocumentsForNumberOfShiftsSettingView.class,
        TaxApplicationModeSettingView.class, RoundingMethodSettingView.class, WithdrawCashSumOnCloseShiftSettingView.class
})
public abstract class BaseSettingEntityView {

    public BaseSettingEntityView() {

    }

    // Lets callers read any setting's value without knowing its subclass. JAXB ignores this method
    // under field access and binds each subclass's own field.
    public abstract Object getValue();
}
