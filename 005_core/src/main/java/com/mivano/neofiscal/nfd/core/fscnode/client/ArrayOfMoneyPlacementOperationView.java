/*
 * Wraps a repeated MoneyPlacementOperationView element so JAXB can carry a list of them as one XML
 * type.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMoneyPlacementOperationView", propOrder = {
    "moneyPlacementOperationView"
})
public class ArrayOfMoneyPlacementOperationView {

    // Because the element is nillable, a null list entry is written as a nil element rather than
    // dropped, so entries may be null.
    @XmlElement(name = "MoneyPlacementOperationView", nillable = true)
    protected List<MoneyPlacementOperationView> moneyPlacementOperationView;
    // Never returns null: the list is created lazily and the same instance is returned on each
    // call.
    public List<MoneyPlacementOperationView> getMoneyPlacementOperationView() {
        if (moneyPlacementOperationView == null) {
            moneyPlacementOperationView = new ArrayList<MoneyPlacementOperationView>();
        }
        return this.moneyPlacementOperationView;
    }
}
