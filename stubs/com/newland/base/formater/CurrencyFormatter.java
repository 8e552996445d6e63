/*
 * Stand-in for the device maker's base library (com.newland.base), which no registry serves:
 * a small working replacement with only what this app uses.
 */
package com.newland.base.formater;

import com.newland.base.util.Currency;

/**
 * Currency to its ISO 4217 numeric code ("156" for CNY).
 */
public class CurrencyFormatter implements Formatter {

	@Override
	public String format(Object value, String pattern) {
		return ((Currency) value).getNumericCode();
	}
}
