/*
 * Document entry that adds raw graphic bytes to the base entry fields; by default JAXB writes a
 * byte array as base64 text.
 */
package com.mivano.neofiscal.nfd.facade.views.documents.entries;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "GraphicDocumentEntry")
@XmlAccessorType(XmlAccessType.FIELD)
public class GraphicDocumentEntryView extends BaseDocumentEntryView {

    private byte[] data;

    public GraphicDocumentEntryView() {
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show in this view.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
