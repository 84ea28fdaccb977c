/*
 * Abstract base for document views, holding the ordered list of entries that the concrete document
 * types pass up through the list constructor; JAXB maps the field directly to BaseDocument.
 */
package com.mivano.neofiscal.nfd.facade.views.documents;

import com.mivano.neofiscal.nfd.facade.views.documents.entries.BaseDocumentEntryView;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BaseDocument")
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class BaseDocumentView {

    private List<BaseDocumentEntryView> entries;

    public BaseDocumentView() {

    }

    /**
     * The list reference is kept as given, not copied.
     */
    public BaseDocumentView(List<BaseDocumentEntryView> entries) {
        this.entries = entries;
    }

    public List<BaseDocumentEntryView> getEntries() {
        return entries;
    }

    public void setEntries(List<BaseDocumentEntryView> entries) {
        this.entries = entries;
    }
}
