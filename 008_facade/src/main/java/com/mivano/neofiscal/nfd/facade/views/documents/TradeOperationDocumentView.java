/*
 * A document view that pairs the inherited entry list with a TradeOperationTypeView, mapped by
 * JAXB to the XML type TradeOperationDocument.
 */
package com.mivano.neofiscal.nfd.facade.views.documents;

import com.mivano.neofiscal.nfd.facade.views.documents.entries.BaseDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradeOperationDocument")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeOperationDocumentView extends BaseDocumentView {

    private TradeOperationTypeView type;

    public TradeOperationDocumentView() {

    }

    /**
     * Entries go to BaseDocumentView, which keeps the list reference, and the type is stored here;
     * neither is checked for null.
     */
    public TradeOperationDocumentView(List<BaseDocumentEntryView> entries, TradeOperationTypeView type) {
        super(entries);
        this.type = type;
    }

    public TradeOperationTypeView getType() { return type; }
    public void setType(TradeOperationTypeView type) { this.type = type; }
}
