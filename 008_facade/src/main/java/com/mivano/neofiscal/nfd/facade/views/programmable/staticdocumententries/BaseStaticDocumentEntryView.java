/*
 * Abstract base for static document entries that adds a location to the catalog entity number. Its
 * @XmlSeeAlso brings the string, graphic and barcode subclasses into any JAXB context that reaches
 * it. Because the catalog base lists this class, a context built from the catalog base reaches
 * those subclasses too.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries;

import com.mivano.neofiscal.nfd.facade.views.enums.StaticDocumentEntryLocationView;
import com.mivano.neofiscal.nfd.facade.views.programmable.BaseCatalogEntityView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BaseStaticDocumentEntry")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({StringStaticDocumentEntryView.class, GraphicStaticDocumentEntryView.class, BarcodeStaticDocumentEntryView.class})
public abstract class BaseStaticDocumentEntryView extends BaseCatalogEntityView {

    private StaticDocumentEntryLocationView location;

    public BaseStaticDocumentEntryView() {

    }

    // Sends the number up to the catalog base before setting the location.
    public BaseStaticDocumentEntryView(Integer number, StaticDocumentEntryLocationView location) {
        super(number);
        this.location = location;
    }

    public StaticDocumentEntryLocationView getLocation() {
        return location;
    }

    public void setLocation(StaticDocumentEntryLocationView location) {
        this.location = location;
    }
}
