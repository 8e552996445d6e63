/*
 * Stand-in for the device maker's base library (com.newland.base), which no registry serves:
 * a small working replacement with only what this app uses.
 */
package com.newland.base.formater;

import com.newland.xposp.common.Coordinate;

/**
 * Coordinate to "longitude,latitude", each as the text it holds.
 */
public class CoordinateFomatter implements Formatter {

	@Override
	public String format(Object value, String pattern) {
		Coordinate c = (Coordinate) value;
		return c.getLongitude() + "," + c.getLatitude();
	}
}
