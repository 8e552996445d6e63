/*
 * Stand-in for the device maker's base library (com.newland.base), which no registry serves:
 * a small working replacement with only what this app uses.
 */
package com.newland.base.util;

/**
 * Currencies with their ISO 4217 numeric codes.
 */
public enum Currency {

	CNY("156");

	private final String numericCode;

	private Currency(String numericCode) {
		this.numericCode = numericCode;
	}

	public String getNumericCode() {
		return numericCode;
	}
}
