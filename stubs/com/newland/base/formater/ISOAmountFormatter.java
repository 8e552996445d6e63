/*
 * Stand-in for the device maker's base library (com.newland.base), which no registry serves:
 * a small working replacement with only what this app uses.
 */
package com.newland.base.formater;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount in yuan (BigDecimal) to the ISO 8583 amount form: 12 digits of minor units (fen),
 * zero-padded on the left; 1.5 gives "000000000150". Fractions of a fen are rounded half up.
 */
public class ISOAmountFormatter implements Formatter {

	@Override
	public String format(Object value, String pattern) {
		BigDecimal fen = ((BigDecimal) value).setScale(2, RoundingMode.HALF_UP).movePointRight(2);
		return String.format("%012d", fen.longValueExact());
	}
}
