/*
 * Wraps a repeated ModificatorView element so JAXB can carry a list of them as one XML type.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfModificatorView", propOrder = {
    "modificatorView"
})
public class ArrayOfModificatorView {

    @XmlElement(name = "ModificatorView", nillable = true)
    protected List<ModificatorView> modificatorView;
    // Creates the list on first access and returns the live instance, so callers add items to it
    // directly; there is no setter.
    public List<ModificatorView> getModificatorView() {
        if (modificatorView == null) {
            modificatorView = new ArrayList<ModificatorView>();
        }
        return this.modificatorView;
    }
}
