package com.newland.xposp.common;

import java.io.Serializable;

/**
 * 经纬度, both kept as the text the location fix gave (App cuts or pads each to 8 characters).
 */
public class Coordinate implements Serializable {

	private static final long serialVersionUID = 2470263542367207146L;

	/** 经度 */
	private String longitude;

	/** 纬度 */
	private String latitude;

	public Coordinate(String longitude, String latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}
}
