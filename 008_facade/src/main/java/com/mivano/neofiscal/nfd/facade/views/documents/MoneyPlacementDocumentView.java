/*
 * A document view that adds a MoneyPlacementTypeView to the inherited entry list, mapped by JAXB
 * to the XML type MoneyPlacementDocument.
 */
package com.mivano.neofiscal.nfd.facade.views.documents;

import com.mivano.neofiscal.nfd.facade.views.documents.entries.BaseDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.enums.MoneyPlacementTypeView;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MoneyPlacementDocument")
@XmlAccessorType(XmlAccessType.FIELD)
public class MoneyPlacementDocumentView extends BaseDocumentView {

    private MoneyPlacementTypeView type;

    public MoneyPlacementDocumentView() {

    }

    /**
     * Passes the entries to BaseDocumentView first, then records the type; no argument is checked,
     * so a null entries list or type is stored as null.
     */
    public MoneyPlacementDocumentView(List<BaseDocumentEntryView> entries, MoneyPlacementTypeView type) {
        super(entries);
        this.type = type;
    }

    public MoneyPlacementTypeView getType() { return type; }
    public void setType(MoneyPlacementTypeView type) { this.type = type; }
}
