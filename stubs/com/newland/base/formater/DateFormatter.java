/*
 * Stand-in for the device maker's base library (com.newland.base), which no registry serves:
 * a small working replacement with only what this app uses.
 */
package com.newland.base.formater;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date to text with the given SimpleDateFormat pattern (for example "yyyyMMddHHmmss"), in the
 * default time zone.
 */
public class DateFormatter implements Formatter {

	@Override
	public String format(Object value, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format((Date) value);
	}
}
