/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype;

/** Unchecked error of the reader; the app reads the public field code. */
public class DeviceRTException extends RuntimeException {
	public int code;

	public DeviceRTException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public DeviceRTException(int code, String msg, Throwable cause) {
		super(msg, cause);
		this.code = code;
	}
}
