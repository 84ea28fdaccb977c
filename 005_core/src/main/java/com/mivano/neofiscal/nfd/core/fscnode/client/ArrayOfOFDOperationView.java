/*
 * Wraps a repeated OFDOperationView element so JAXB can carry a list of them as one XML type.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfOFDOperationView", propOrder = {
    "ofdOperationView"
})
public class ArrayOfOFDOperationView {

    @XmlElement(name = "OFDOperationView", nillable = true)
    protected List<OFDOperationView> ofdOperationView;
    // Lazily creates and returns the backing list itself; changes made to the returned list are
    // what get marshalled.
    public List<OFDOperationView> getOFDOperationView() {
        if (ofdOperationView == null) {
            ofdOperationView = new ArrayList<OFDOperationView>();
        }
        return this.ofdOperationView;
    }
}
