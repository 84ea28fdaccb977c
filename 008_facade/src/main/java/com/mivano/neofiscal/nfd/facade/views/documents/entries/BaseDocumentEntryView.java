/*
 * Abstract root of document entries; @XmlSeeAlso brings the string, graphic and barcode subclasses
 * into any JAXB context built from this class.
 */
package com.mivano.neofiscal.nfd.facade.views.documents.entries;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BaseDocumentEntry")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({StringDocumentEntryView.class, GraphicDocumentEntryView.class, BarcodeDocumentEntryView.class})
public abstract class BaseDocumentEntryView {
}
