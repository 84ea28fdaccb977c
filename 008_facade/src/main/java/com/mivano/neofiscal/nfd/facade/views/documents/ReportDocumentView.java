/*
 * A document view that tags the inherited entry list with a ReportTypeView and is mapped by JAXB
 * to the XML type ReportDocument.
 */
package com.mivano.neofiscal.nfd.facade.views.documents;

import com.mivano.neofiscal.nfd.facade.views.documents.entries.BaseDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.enums.ReportTypeView;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ReportDocument")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReportDocumentView extends BaseDocumentView {

    private ReportTypeView type;

    /**
     * JAXB uses this constructor when unmarshalling; entries and type stay null until set.
     */
    public ReportDocumentView() {

    }

    public ReportDocumentView(List<BaseDocumentEntryView> entries, ReportTypeView type) {
        super(entries);
        this.type = type;
    }

    public ReportTypeView getType() { return type; }
    public void setType(ReportTypeView type) { this.type = type; }
}
