/*
 * Catalog section identified by the inherited number and carrying a code string; the two-argument
 * constructor sets both, and JAXB uses the empty one.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Section")
@XmlAccessorType(XmlAccessType.FIELD)
public class SectionView extends BaseCatalogEntityView {

    private String code;

    public SectionView() {

    }

    public SectionView(Integer number, String code) {
        super(number);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
