/* Stand-in for the card reader maker's SDK (com.newland.mtypex), not the real library: only the members the app calls. */
package com.newland.mtypex.bluetooth;

import com.newland.mtype.conn.DeviceConnParams;

/** Bluetooth link to an ME3x reader, by the reader's MAC address. */
public class BlueToothV100ConnParams implements DeviceConnParams {
	private final String address;

	public BlueToothV100ConnParams(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
