/*
 * Immutable value holder for one commodity item's input (price, quantity, name, codes, section
 * number, marking strings and tax group numbers), set once in the constructor and read back
 * through getters with no further logic.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import java.math.BigDecimal;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

public class CommodityItemHandlerParameters {

	private final BigDecimal price;
	private final BigDecimal quantity;
	private final String name;

	private final Long code;

	private final Integer sectionNumber;

	private final String exciseStamp;
	private final String physicalLabel;
	private final String productId;
	private final String barcode;
	private final String measureUnitCode;

	/**
	 * Stored and returned as the very set object passed to the constructor, so a caller that later
	 * changes that set also changes what getTaxGroupNumbers returns.
	 */
	private final HashSet<Integer> taxGroupNumbers;

	public CommodityItemHandlerParameters(BigDecimal price, BigDecimal quantity, String name, Long code,
			Integer sectionNumber,
			String exciseStamp, String physicalLabel, String productId, String barcode, String measureUnitCode,
			HashSet<Integer> taxGroupNumbers) {
		this.price = price;
		this.quantity = quantity;
		// Only the name is normalised: StringUtils.trim strips leading and trailing whitespace and
		// keeps null as null, so "  Milk " is held as "Milk".
		this.name = StringUtils.trim(name);
		this.code = code;
		this.sectionNumber = sectionNumber;
		this.exciseStamp = exciseStamp;
		this.physicalLabel = physicalLabel;
		this.productId = productId;
		this.barcode = barcode;
		this.measureUnitCode = measureUnitCode;
		this.taxGroupNumbers = taxGroupNumbers;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public String getName() {
		return name;
	}

	public Long getCode() {
		return code;
	}

	public Integer getSectionNumber() {
		return sectionNumber;
	}

	public String getExciseStamp() {
		return exciseStamp;
	}

	public String getPhysicalLabel() {
		return physicalLabel;
	}

	public String getProductId() {
		return productId;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getMeasureUnitCode() {
		return measureUnitCode;
	}

	public HashSet<Integer> getTaxGroupNumbers() {
		return taxGroupNumbers;
	}

}
