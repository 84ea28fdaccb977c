/*
 * Holds one modifier for JAXB XML binding as type Modifier: a modifier type, a name, a BigDecimal
 * sum and a set of tax group numbers, all bound by field.
 */
package com.mivano.neofiscal.nfd.facade.views;

import com.mivano.neofiscal.nfd.facade.views.enums.ModifierTypeView;

import java.math.BigDecimal;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Modifier")
@XmlAccessorType(XmlAccessType.FIELD)
public class ModifierView {
    private ModifierTypeView type;
    private String name;
    private BigDecimal sum;
    /**
     * A HashSet keeps each number only once and has no fixed order, so the order of the numbers in
     * the XML output is not guaranteed.
     */
    private HashSet<Integer> taxGroupNumbers;

    public ModifierView() {
    }

    /**
     * The set is stored by reference, and the getter returns that same reference, so later changes
     * made by the caller show through this view.
     */
    public ModifierView(ModifierTypeView type, String name, BigDecimal sum, HashSet<Integer> taxGroupNumbers) {
        this.type = type;
        this.name = name;
        this.sum = sum;
        this.taxGroupNumbers = taxGroupNumbers;
    }

    public ModifierTypeView getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getSum() {
        return sum;
    }

    public HashSet<Integer> getTaxGroupNumbers() {
        return taxGroupNumbers;
    }

    public void setType(ModifierTypeView type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }

    public void setTaxGroupNumbers(HashSet<Integer> taxGroupNumbers) {
        this.taxGroupNumbers = taxGroupNumbers;
    }
}
