/*
 * Wraps repeated SectionView elements as one JAXB-bound list type.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSectionView", propOrder = {
    "sectionView"
})
public class ArrayOfSectionView {

    // Entries are nillable, so a list read from XML may hold null items for nil elements.
    @XmlElement(name = "SectionView", nillable = true)
    protected List<SectionView> sectionView;
    // Lazily creates the list and hands back the same mutable instance on every call.
    public List<SectionView> getSectionView() {
        if (sectionView == null) {
            sectionView = new ArrayList<SectionView>();
        }
        return this.sectionView;
    }
}
