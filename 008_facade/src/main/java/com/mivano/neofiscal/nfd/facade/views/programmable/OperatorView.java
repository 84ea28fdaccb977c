/*
 * Catalog operator that adds a name and a numeric password to the inherited number; the
 * three-argument constructor sets all three.
 */
package com.mivano.neofiscal.nfd.facade.views.programmable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Operator")
@XmlAccessorType(XmlAccessType.FIELD)
public class OperatorView extends BaseCatalogEntityView {

    private String name;
    /**
     * Held as an Integer, so leading zeros cannot be kept and an absent value is null.
     */
    private Integer password;

    public OperatorView() {

    }

    public OperatorView(Integer number, String name, Integer password) {
        super(number);
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public Integer getPassword() {
        return password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(Integer password) {
        this.password = password;
    }
}
