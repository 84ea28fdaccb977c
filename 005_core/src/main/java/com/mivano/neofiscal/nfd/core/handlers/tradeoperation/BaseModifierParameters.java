/*
 * Holds the values of one modifier (type, name, sum and tax group numbers), exposing the first
 * three through the Modifier interface and the tax groups through their own getter.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Modifier;

import java.math.BigDecimal;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseModifierParameters implements Modifier {
    private final ModifierType type;
    private final String name;
    private final BigDecimal sum;
    private final HashSet<Integer> taxGroupNumbers;

    public BaseModifierParameters(ModifierType type, String name, BigDecimal sum, HashSet<Integer> taxGroupNumbers) {
        this.type = type;
        // Leading and trailing whitespace is stripped, so "  Discount " becomes "Discount";
        // StringUtils.trim leaves null as null.
        this.name = StringUtils.trim(name);
        this.sum = sum;
        // The caller's set is kept as given and is returned by the getter, so later changes to it
        // show up here.
        this.taxGroupNumbers = taxGroupNumbers;
    }

    @Override
    public ModifierType getType() {
        return this.type;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public BigDecimal getSum() {
        return this.sum;
    }

    public HashSet<Integer> getTaxGroupNumbers() {
        return this.taxGroupNumbers;
    }
}
