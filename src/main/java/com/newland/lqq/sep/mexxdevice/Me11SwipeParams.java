package com.newland.lqq.sep.mexxdevice;

/**
 * Options of an ME11 card read: plain (unencrypted) track mode, and the transaction time as BCD
 * yyMMddHHmmss sent to the reader.
 */
public class Me11SwipeParams {
	private boolean plainMode;
	private byte[] time;

	public boolean isPlainMode() {
		return plainMode;
	}

	public void setPlainMode(boolean plainMode) {
		this.plainMode = plainMode;
	}

	public byte[] getTime() {
		return time;
	}

	public void setTime(byte[] time) {
		this.time = time;
	}
}
