/*
 * Describes a named discount or markup and turns its sum into a signed amount.
 */
package com.mivano.neofiscal.nfd.domain.entities.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;

import java.math.BigDecimal;

public interface Modifier {
	String getName();

	ModifierType getType();

	BigDecimal getSum();

	/**
	 * A discount gives the negated sum and a markup the same value (plus() keeps the sign), so a
	 * 5.00 discount gives -5.00. Any other type throws.
	 */
	default BigDecimal affectedSum() {
		ModifierType type = getType();
		switch (type) {
			case DISCOUNT: return getSum().negate();
			case MARKUP: return getSum().plus();
			default: throw new UnsupportedEnumValueException(type);
		}
	}
}
