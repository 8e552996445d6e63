/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.pin;

public class MacResult {
	private final byte[] mac;

	public MacResult(byte[] mac) {
		this.mac = mac;
	}

	public byte[] getMac() {
		return mac;
	}
}
