/*
 * Holds the inputs for closing a trade operation: text, payments, tax group numbers, general
 * modifier parameters and a tag, each exposed through a getter.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CloseHandlerParameters {
	private final String text;
	private final Collection<Payment> payments;
	private final Set<Integer> taxGroupNumbers;
	private final GeneralModifierParameters modifierParameters;
	private final String tag;

	/**
	 * Tax group numbers must arrive as a HashSet but are exposed as a Set. The payments and set
	 * are stored as given, so later changes by the caller show through the getters.
	 */
	public CloseHandlerParameters(String text, Collection<Payment> payments, HashSet<Integer> taxGroupNumbers,
			GeneralModifierParameters modifierParameters, String tag) {
		this.text = text;
		this.payments = payments;
		this.taxGroupNumbers = taxGroupNumbers;
		this.modifierParameters = modifierParameters;
		this.tag = tag;
	}

	public String getText() {
		return text;
	}

	public Collection<Payment> getPayments() {
		return payments;
	}

	public Set<Integer> getTaxGroupNumbers() {
		return taxGroupNumbers;
	}

	public GeneralModifierParameters getModifierParameters() {
		return modifierParameters;
	}

	public String getTag() {
		return tag;
	}

}
