/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype;

/** Checked error of the reader. */
public class DeviceException extends Exception {
	public int code;

	public DeviceException(int code, String msg) {
		super(msg);
		this.code = code;
	}
}
