/*
 * Abstract root for programmable catalog entities, holding the shared number. Through @XmlSeeAlso
 * the section, operator, tax group and static document entry classes join any JAXB context built
 * from this class, and the static entry base in turn lists its own subclasses.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable;

import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.BaseStaticDocumentEntryView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BaseCatalogEntity")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({SectionView.class, OperatorView.class, TaxGroupView.class, BaseStaticDocumentEntryView.class})
public abstract class BaseCatalogEntityView {

    private Integer number;

    public BaseCatalogEntityView() {

    }

    public BaseCatalogEntityView(Integer number) {
        this.number = number;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
