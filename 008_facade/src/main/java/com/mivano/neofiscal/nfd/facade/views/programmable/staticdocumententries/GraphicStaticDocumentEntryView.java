/*
 * Static document entry that holds image bytes along with the inherited number and location; by
 * default JAXB writes the array as base64 text.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries;

import com.mivano.neofiscal.nfd.facade.views.enums.StaticDocumentEntryLocationView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "GraphicStaticDocumentEntry")
@XmlAccessorType(XmlAccessType.FIELD)
public class GraphicStaticDocumentEntryView extends BaseStaticDocumentEntryView {

    private byte[] data;

    public GraphicStaticDocumentEntryView() {

    }

    /**
     * Passes number and location to the base, then keeps the given array.
     */
    public GraphicStaticDocumentEntryView(Integer number, StaticDocumentEntryLocationView location, byte[] data) {
        super(number, location);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Keeps the passed array itself, not a copy.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
