/*
 * Static document entry that carries barcode data as a string plus the barcode type, on top of the
 * inherited number and location. The four-argument constructor passes number and location to the
 * base and then sets its own fields; JAXB uses the empty constructor.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries;

import com.mivano.neofiscal.nfd.facade.views.enums.BarcodeTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.StaticDocumentEntryLocationView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BarcodeStaticDocumentEntry")
@XmlAccessorType(XmlAccessType.FIELD)
public class BarcodeStaticDocumentEntryView extends BaseStaticDocumentEntryView {

    /**
     * Stored as text, with no check against the chosen barcode type.
     */
    private String data;
    private BarcodeTypeView type;

    public BarcodeStaticDocumentEntryView() {

    }

    public BarcodeStaticDocumentEntryView(Integer number, StaticDocumentEntryLocationView location, String data,
                                          BarcodeTypeView type) {
        super(number, location);
        this.data = data;
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public BarcodeTypeView getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(BarcodeTypeView type) {
        this.type = type;
    }
}
