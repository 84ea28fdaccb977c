/*
 * One document entry carrying barcode content as a string plus a BarcodeTypeView, mapped by JAXB
 * to BarcodeDocumentEntry and registered on the base entry class so it can appear in a document's
 * entry list.
 */
package com.mivano.neofiscal.nfd.facade.views.documents.entries;

import com.mivano.neofiscal.nfd.facade.views.enums.BarcodeTypeView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BarcodeDocumentEntry")
@XmlAccessorType(XmlAccessType.FIELD)
public class BarcodeDocumentEntryView extends BaseDocumentEntryView {

    private String data;
    private BarcodeTypeView type;

    /**
     * Required by JAXB for unmarshalling; data and type start null.
     */
    public BarcodeDocumentEntryView() {
    }

    public BarcodeDocumentEntryView(String data, BarcodeTypeView type) {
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
